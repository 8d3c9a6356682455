/*
 * Holder for the no-result row of signal search; it binds no data.
 */
package com.xf.sig.adapter.viewholder;

import android.view.View;

import com.xf.sig.adapter.SearchSignalAdapter;

public class NoSignalResultViewHolder extends SearchSignalAdapter.ViewHolder {

    public NoSignalResultViewHolder(View view) {
        super(view);
    }
}
