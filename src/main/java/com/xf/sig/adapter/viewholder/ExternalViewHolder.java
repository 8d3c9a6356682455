/*
 * Binds a row for another app. At bind time, update checks whether that app's package is installed
 * and attaches one of two click listeners: one opens the app, the other opens its store page. It
 * then fills the title, subtitle and icon from the item's info, with the title and subtitle
 * strings rendered as HTML.
 */
package com.xf.sig.adapter.viewholder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lib.shared.core.AppConfig;

import com.xf.sea.util.ActivityUtils;
import com.xf.sig.R;
import com.xf.sig.activity.AbstractMenuActivity;
import com.xf.sig.adapter.SigAdapter;
import com.xf.sig.adapter.item.ExternalItem;

public class ExternalViewHolder extends SigAdapter.ViewHolder {

    private View view;

    public ExternalViewHolder(View view) {
        super(view);
        this.view = view;
    }

    public void update(AbstractMenuActivity activity, ExternalItem externalItem) {
        // Installation is checked only when the row is bound, so an app installed while the row
        // stays on screen keeps the store listener until the next rebind.
        if (ActivityUtils.isInstalled(activity, externalItem.getInfo().getPackageName())) {
            this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtils.openApp(activity, externalItem.getInfo().getPackageName());
                }
            });
        } else {
            this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The store id comes from the activity's purchase manager store mapped through
                    // AppConfig.toStoreId, so the link follows whichever store the activity
                    // reports.
                    ActivityUtils.openStore(activity, AppConfig.toStoreId(activity.getPurchaseManager().getStore()), externalItem.getInfo().getPackageName());
                }
            });
        }
        ((TextView) this.view.findViewById(R.id.titleTextView)).setText(Html.fromHtml(activity.getString(externalItem.getInfo().getTitleRes())));
        ((TextView) this.view.findViewById(R.id.subTitleTextView)).setText(Html.fromHtml(activity.getString(externalItem.getInfo().getSubTitleRes())));
        ((ImageView) this.view.findViewById(R.id.iconImageView)).setImageResource(externalItem.getInfo().getIconRes());
    }

}
