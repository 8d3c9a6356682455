/*
 * Binds a header row by writing the header item's text into subTitleTextView through
 * ActivityUtils.setText; no click handling is attached.
 */
package com.xf.sig.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.xf.sea.util.ActivityUtils;
import com.xf.sig.R;
import com.xf.sig.adapter.SigAdapter;
import com.xf.sig.adapter.item.HeaderItem;

public class HeaderViewHolder extends SigAdapter.ViewHolder {

    private View view;

    public HeaderViewHolder(View view) {
        super(view);
        this.view = view;
    }

    public void update(HeaderItem headerItem) {
        ActivityUtils.setText(
                (TextView) this.view.findViewById(R.id.subTitleTextView),
                headerItem.getText()
        );
    }

}
