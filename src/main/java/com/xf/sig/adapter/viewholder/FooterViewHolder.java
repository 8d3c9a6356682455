package com.xf.sig.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.xf.sig.adapter.SigAdapter;
import com.xf.sig.adapter.item.CopyrightItem;

public class FooterViewHolder extends SigAdapter.ViewHolder {

    private View view;

    public FooterViewHolder(View view) {
        super(view);

        this.view = view;

    }

    /**
     * Binds nothing; the footer shows its layout as inflated, whatever the item holds.
     */
    public void update(Context context, CopyrightItem copyrightItem) {

    }

}
