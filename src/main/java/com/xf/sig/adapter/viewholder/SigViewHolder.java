/*
 * Binds a menu tile. update sets the item's click listener, then takes the title from either the
 * item's category or its title resource, and finally sets the optional icon and background images.
 * A value of -1 marks an absent title, icon or background resource.
 */
package com.xf.sig.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xf.sig.R;
import com.xf.sig.adapter.SigAdapter;
import com.xf.sig.adapter.item.SigItem;

public class SigViewHolder extends SigAdapter.ViewHolder {

    private View view;

    public SigViewHolder(View view) {
        super(view);

        this.view = view;

    }

    public void update(Context context, SigItem sigItem) {

        this.view.setOnClickListener(sigItem.getClickListener());

        // A category takes precedence over getTitleRes; the title becomes the section number and
        // its label joined by a space, so A_LA_VUE_DES_UNS_DES_AUTRES shows sea_section_ii then
        // sea_section_ii_label. A category value not listed in the switch leaves the title
        // unchanged.
        if (sigItem.getCategory() != null) {
            TextView titleTextView = (TextView) this.view.findViewById(R.id.titleTextView);
            switch (sigItem.getCategory()) {
                case A_LA_VUE_DES_UNS_DES_AUTRES:
                    titleTextView.setText(context.getString(R.string.sea_section_ii) + " " + context.getString(R.string.sea_section_ii_label));
                    break;
                case DANS_TOUTES_LES_CONDITIONS_DE_VISIBILITE:
                    titleTextView.setText(context.getString(R.string.sea_section_i) + " " + context.getString(R.string.sea_section_i_label));
                    break;
                case PAR_VISIBILITE_REDUITE:
                    titleTextView.setText(context.getString(R.string.sea_section_iii) + " " + context.getString(R.string.sea_section_iii_label));
                    break;
            }
        } else {
            if (sigItem.getTitleRes() != -1) {
                // title
                ((TextView) this.view.findViewById(R.id.titleTextView)).setText(sigItem.getTitleRes());
            }
        }

        // When the resource is -1 the image view is not touched and keeps whatever it showed
        // before.
        if (sigItem.getIconRes() != -1) {
            // icon
            ((ImageView) this.view.findViewById(R.id.iconImageView)).setImageResource(sigItem.getIconRes());
        }


        // Same rule as the icon: -1 skips the background, and any other value replaces it.
        if (sigItem.getBackgroundRes() != -1) {
            // background
            ((ImageView) this.view.findViewById(R.id.backgroundImageView)).setImageResource(sigItem.getBackgroundRes());
        }
    }

}
