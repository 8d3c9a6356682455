/*
 * Binds a ManoeuvreSignalItem to a card. The panel icon and the whole card open the rule screen,
 * and the action area plays the signal's sound sequence; that area is hidden when the sequence is
 * empty. bindSignalDetails fills the title, category, footer and sound icons from string resources
 * named by the signal.
 */
package app.ui.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.items.ManoeuvreSignalItem
import app.playback.SonViewCache
import app.ui.AppUtils
import app.ui.binding.CardFormBaseBinding
import com.xf.sig.R
import com.xf.sig.activity.BaseActivity
import com.xf.sig.activity.RegleActivity
import com.xf.sig.moteur.sig.SonEnum
import signal.Signal
import ui.drawable.DrawableProvider

class SignalManoeuvreViewHolder(
    private val binding: CardFormBaseBinding,
) : RecyclerView.ViewHolder(binding.root), DrawableProvider {

    fun bindSignal(activity: BaseActivity, dataObject: ManoeuvreSignalItem) {
        val actionButton = binding.actionLayout.findViewById<ImageView>(R.id.panelIcon)
        actionButton.visibility = View.VISIBLE
        // Shows a snackbar for 10000 ms, then posts the RegleActivity launcher to the main looper
        // so it runs after the click handling returns.
        val rulesClickListener = View.OnClickListener {
            AppUtils.showSnackbarDefault(activity, activity.getString(R.string.msg_opening_rule), 10000)
            val launcher = RegleActivity.IntentLauncher(activity, dataObject.signal)
            Handler(Looper.getMainLooper()).post(launcher)
        }
        actionButton.setOnClickListener(rulesClickListener)
        binding.root.setOnClickListener(rulesClickListener)

        bindSignalDetails(activity, binding.root, dataObject.signal)

        // The icon keeps its own listener, so this applies only to taps in the action area outside
        // the icon.
        val soundListener = SonViewCache.obtain(binding.actionLayout, activity, dataObject.signal.soundSequence)
        binding.actionLayout.setOnClickListener(soundListener)

        binding.actionLayout.visibility = if (dataObject.signal.soundSequence.size > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun bindSignalDetails(activity: BaseActivity, view: View, signal: Signal) {
        // INVISIBLE hides the footer section but keeps its space in the layout, unlike GONE.
        view.findViewById<RelativeLayout>(R.id.panelFooterSection).visibility = View.INVISIBLE
        val title = AppUtils.getStringByName(activity, signal.description, activity.packageName)
        binding.titleText.text = title

        val categoryStr = AppUtils.getStringByName(activity, signal.category, activity.packageName)
        binding.subtitleText.text = categoryStr

        val shapeDescription = AppUtils.getStringByName(activity, signal.label, activity.packageName)
        val colorResStr = AppUtils.getStringByName(activity, signal.code, activity.packageName)

        // The code text is shown when its lookup is non-null; otherwise the label text, which may
        // itself be null, is shown.
        binding.footerLayout.text = colorResStr ?: shapeDescription

        SonEnum.showIcons(activity, view.findViewById<View>(R.id.panelTagFlow) as ViewGroup, signal.soundSequence)
    }
}
