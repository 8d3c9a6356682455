/*
 * A bottom-sheet dialog that lists a CameraPolicyPicker's choices and applies the one the user
 * taps. The constructor inflates the layout, tints the header, wires the close button, adds one
 * row per choice through the subclass's createItemView, and registers the show and dismiss
 * listeners. Tapping a row selects it on the picker, refreshes and applies it, then dismisses the
 * sheet. The dismiss listener then refreshes the picker again, so both a pick and a plain close
 * end with a refresh.
 */
package ui.sheet

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.sig.R
import com.xf.sig.activity.BaseActivity
import com.xf.smcp.ui.widget.pulse.PulseTextView
import app.ui.widget.CameraPolicyPicker

abstract class SelectorSheet(
    private val activity: BaseActivity,
    private val selector: CameraPolicyPicker
) : BottomSheetDialog(activity, R.style.Sheet_Options) {
    init {
        setContentView(R.layout.sheet_selector)

        val header = findViewById<LinearLayout>(R.id.header_sommaire)
        header!!.background.setTint(ContextCompat.getColor(activity, R.color.header_orange))

        val close = findViewById<PulseTextView?>(R.id.item_cloture)
        close!!.visibility = View.VISIBLE
        close.setOnPulseClickListener(activity) {
            this.dismissSheet()
        }

        val listSection = findViewById<ViewGroup?>(R.id.list_section)!!

        this.setOnShowListener { di: DialogInterface? -> this.expandSheet(di) }

        // Rows are added in the order getChoices returns them; this runs inside the constructor,
        // so subclass init blocks have not run yet.
        for (choice in selector.getChoices()) {
            listSection.addView(createItemView(
                choice,
                View.OnClickListener { view: View? -> this.selectItem(choice, view) }
            ))
        }

        this.setOnDismissListener { di: DialogInterface? -> this.onSheetDismissed(di) }
    }

    private fun dismissSheet() {
        dismiss()
    }

    private fun expandSheet(di: DialogInterface?) {
        // Called on show so the sheet opens fully expanded instead of at its peek height.
        val bottomSheet = findViewById<View>(R.id.bottomSheet) as FrameLayout
        val carouselSheetBehavior =
            BottomSheetBehavior.from<FrameLayout>(bottomSheet)

        carouselSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun selectItem(item: Any?, view: View?) {
        // The choice is recorded on the picker before refresh and applySelection run.
        selector.select(item)

        selector.refresh()
        selector.applySelection()

        dismiss()
    }

    private fun onSheetDismissed(di: DialogInterface?) {
        selector.refresh()
    }

    abstract fun createItemView(choice: Any?, onClickListener: View.OnClickListener?): View

    fun getSelector(): CameraPolicyPicker {
        return selector
    }

    fun setSheetTitle(title: String) {
        val txtTitre = findViewById<TextView?>(R.id.txt_titre)
        // The title is shown in upper case, whatever case it is given in.
        txtTitre!!.setText(title.uppercase())
    }

    fun getActivity(): BaseActivity {
        return activity
    }
}
