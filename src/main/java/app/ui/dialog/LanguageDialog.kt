package app.ui.dialog

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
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
) : BottomSheetDialog(activity, 2131952367) {

    /**
     * Receives the LanguageEnum constant of the clicked item, although the parameter is typed Any.
     */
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
        // Inflated without a parent. The item is attached later by addView in init.
        val view = layoutInflater.inflate(2131492994, null, false)
        val bgView = view.findViewById<RelativeLayout>(2131296604)!!
        // labelResId is used as a tint, so it must name a color state list resource.
        bgView.backgroundTintList = ContextCompat.getColorStateList(activity, language.labelResId)

        val flagView = view.findViewById<TextView>(2131296559)
        flagView.background = ContextCompat.getDrawable(activity, language.flagResId)

        val labelView = view.findViewById<TextView>(2131296605)
        labelView.text = activity.getString(language.titleResId)

        view.setOnClickListener(clickListener)
        return view
    }

    init {
        setContentView(2131492959)

        val titleView = findViewById<TextView>(2131297006)!!
        // Locale.ROOT keeps the uppercasing independent of the device language. The Turkish dotted
        // i is a known case this avoids.
        titleView.text = activity.getString(2131886421).uppercase(Locale.ROOT)

        val closeButton = findViewById<PulseTextView>(2131296422)!!
        closeButton.visibility = View.VISIBLE
        closeButton.setOnPulseClick(activity) { dismiss() }

        val container = findViewById<LinearLayout>(2131296472)!!

        // Open the sheet fully expanded
        setOnShowListener {
            // The sheet container is looked up only once the dialog is shown, after its views
            // exist.
            val bottomSheet = findViewById<View>(2131296466) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        // Adds one item per enum constant, in declaration order.
        for (language in LanguageEnum.values()) {
            val item = createLanguageItem(
                language,
                View.OnClickListener {
                    // Dismisses first, so the callback runs with the dialog already closing.
                    dismiss()
                    languageSelectedCallback.onLanguageSelected(language)
                },
            )
            container.addView(item)
        }
    }
}
