/*
 * Fills the generic selector sheet with one text row per camera policy and sets the title from the
 * pov string. SelectorSheet's constructor calls createItemView for each choice before this class's
 * init block runs, so building a row may rely only on what the base class already holds.
 */
package ui.sheet

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.xf.iala.renderer.world3drenderer.CameraPolicyEnum
import com.xf.sig.R
import com.xf.sig.activity.BaseActivity
import app.ui.widget.CameraPolicyPicker

class PovSheet(
    activity: BaseActivity,
    selector: CameraPolicyPicker
) : SelectorSheet(activity, selector) {
    init {
        setSheetTitle(activity.getString(R.string.pov))
    }

    override fun createItemView(
        choice: Any?,
        onClickListener: View.OnClickListener?
    ): View {
        val item = layoutInflater.inflate(R.layout.item_signal, null, false)

        val img = item.findViewById<ImageView>(R.id.item_due_left)
        val leftText = item.findViewById<TextView>(R.id.item_text_center)
        val rightText = item.findViewById<TextView>(R.id.item_due_right)
        // The current choice is found by equality and is the only row drawn in bold.
        val isSelected = getSelector().getSelected() == choice

        img.visibility = View.GONE
        rightText.visibility = View.GONE
        leftText.setPadding(0, 0, 0, 0)

        if (isSelected) {
            leftText.setTypeface(null, Typeface.BOLD)
        }

        // Every choice must be a CameraPolicyEnum; any other type, or null, throws at this cast.
        val cameraPolicy = choice as CameraPolicyEnum
        leftText.text = getActivity().getString(cameraPolicy.labelResId)
        item.setOnClickListener(onClickListener)

        return item
    }
}
