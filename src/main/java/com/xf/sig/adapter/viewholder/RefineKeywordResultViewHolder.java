/*
 * Holder for the refine-search row in keyword search results; it binds no data.
 */
package com.xf.sig.adapter.viewholder;

import android.view.View;

import com.xf.sig.adapter.SearchKeywordAdapter;

public class RefineKeywordResultViewHolder extends SearchKeywordAdapter.ViewHolder {

    public RefineKeywordResultViewHolder(View view) {
        super(view);
    }
}
