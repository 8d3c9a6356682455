/*
 * Binds an about row: update resolves the item's string resource through the given context and
 * writes it into the row's aboutTextView through ActivityUtils.setText.
 */
package com.xf.sig.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.xf.sea.util.ActivityUtils;
import com.xf.sig.R;
import com.xf.sig.adapter.SigAdapter;
import com.xf.sig.adapter.item.AboutItem;

public class AboutViewHolder extends SigAdapter.ViewHolder {

    /**
     * Root view of the row, kept so update can look up its child views on each rebind.
     */
    private View view;

    public AboutViewHolder(View view) {
        super(view);
        this.view = view;
    }

    public void update(Context context, AboutItem aboutItem) {
        ActivityUtils.setText(
                (TextView) this.view.findViewById(R.id.aboutTextView),
                context.getString(aboutItem.getTextRes())
        );
    }

}
