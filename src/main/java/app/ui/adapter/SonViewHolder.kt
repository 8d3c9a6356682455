/*
 * Binds a SoundItem to a card row. The title and subtitle come from the sound's resource ids, and
 * the caption shows, as HTML, what getSoundUri returns for the COLREGS source. The sound's
 * sequence is drawn as icons, and tapping either the second row or the whole card plays the sound.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.items.SoundItem
import app.playback.SonViewCache
import app.ui.AppUtils
import app.ui.binding.CardRowBaseBinding2
import com.nex3z.flowlayout.FlowLayout
import com.xf.ripam.moteur.source.SourceEnum
import com.xf.sig.R
import com.xf.sig.activity.BaseActivity
import com.xf.sig.moteur.sig.SonEnum
import java.util.LinkedList
import ui.drawable.DrawableProvider

class SonViewHolder(
    private val binding: CardRowBaseBinding2,
) : RecyclerView.ViewHolder(binding.root), DrawableProvider {

    fun bindSon(activity: BaseActivity, dataObject: SoundItem) {
        binding.root.findViewById<RelativeLayout>(R.id.panelFooterSection).visibility = View.INVISIBLE
        binding.titleView.text = activity.getString(dataObject.sound.getResourceId(activity))
        binding.subtitleView.text = activity.getString(dataObject.sound.getTitleResourceId(activity))

        val soundUri = dataObject.sound.getSoundUri(activity, SourceEnum.COLREGS)
        AppUtils.setHtmlText(binding.captionView, soundUri)

        SonEnum.showIcons(
            activity,
            binding.root.findViewById<FlowLayout>(R.id.panelTagFlow) as ViewGroup,
            dataObject.sound.sequence
        )

        val actionButton = binding.root.findViewById<LinearLayout>(R.id.panelRowTwo)
        // The single sound is wrapped in a one-element LinkedList, so obtain receives a sequence
        // containing just this sound.
        val soundListener = SonViewCache.obtain(
            actionButton,
            activity,
            LinkedList(listOf(dataObject.sound))
        )
        actionButton.setOnClickListener(soundListener)
        // Both views share one listener, so a tap anywhere on the card plays the same sound.
        binding.root.setOnClickListener(soundListener)
    }
}
