/*
 * Shows a bottom sheet with one tappable row for each LanguageEnum value, each row tinted, flagged
 * and titled from that value's resource ids. The init block sets the content view, uppercases the
 * title and wires the close button. It also makes the sheet open fully expanded and fills the
 * list. Tapping a row dismisses the dialog and then passes the chosen value to the callback.
 */
package app.ui.dialog

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xf.sig.R
import com.xf.sig.activity.BaseActivity
import com.xf.sig.util.LanguageEnum
import com.xf.smcp.ui.widget.pulse.PulseTextView
import java.util.Locale

/**
 * Bottom-sheet dialog for choosing the app language from a list of language items.
 */
class LanguageDialog(
    private val activity: BaseActivity,
    languageSelectedCallback: LanguageDialog.LanguageSelectedCallback,
) : BottomSheetDialog(activity, R.style.BottomSheetDialogTheme) {

    interface LanguageSelectedCallback {
        /**
         * Called when a language is selected from the dialog.
         *
         * @param language The selected [LanguageEnum].
         */
        fun onLanguageSelected(language: Any)
    }

    private fun createLanguageItem(
        language: LanguageEnum,
        clickListener: View.OnClickListener,
    ): View {
        // Because the item is inflated with a null parent, its root layout_ attributes are
        // ignored; addView later gives it the container's default layout params.
        val view = layoutInflater.inflate(R.layout.item_language, null, false)
        val bgView = view.findViewById<RelativeLayout>(R.id.languageItem)!!
        // labelResId is used as a color state list resource for the row's background tint.
        bgView.backgroundTintList = ContextCompat.getColorStateList(activity, language.labelResId)

        val flagView = view.findViewById<TextView>(R.id.leftText)
        flagView.background = ContextCompat.getDrawable(activity, language.flagResId)

        val labelView = view.findViewById<TextView>(R.id.languageLabel)
        labelView.text = activity.getString(language.titleResId)

        view.setOnClickListener(clickListener)
        return view
    }

    init {
        setContentView(R.layout.sheet_language)

        val titleView = findViewById<TextView>(R.id.txt_title)!!
        // Locale.ROOT makes the uppercasing independent of the device locale's casing rules.
        titleView.text = activity.getString(R.string.menu_language).uppercase(Locale.ROOT)

        val closeButton = findViewById<PulseTextView>(R.id.close)!!
        closeButton.visibility = View.VISIBLE
        closeButton.setOnPulseClick(activity) { dismiss() }

        val container = findViewById<LinearLayout>(R.id.sheet_list)!!

        // Open the sheet fully expanded
        setOnShowListener {
            val bottomSheet = findViewById<View>(R.id.bottomSheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        // Rows are added in LanguageEnum declaration order.
        for (language in LanguageEnum.values()) {
            val item = createLanguageItem(
                language,
                View.OnClickListener {
                    // The dialog is dismissed before the callback is told of the selection.
                    dismiss()
                    languageSelectedCallback.onLanguageSelected(language)
                },
            )
            container.addView(item)
        }
    }
}
