/*
 * Shows how many precise signal matches a search found as one sentence; the item is fixed at
 * construction, and update only formats its count.
 */
package com.xf.sig.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.xf.sig.R;
import com.xf.sig.adapter.SearchSignalAdapter;
import com.xf.sig.adapter.item.PreciseResultItem;

public class PreciseSignalResultViewHolder extends SearchSignalAdapter.ViewHolder {

    private TextView textView;
    private PreciseResultItem dataObject;

    public PreciseSignalResultViewHolder(View view, PreciseResultItem dataObject) {
        super(view);
        this.textView = (TextView) view.findViewById(R.id.resultTextView);
        this.dataObject = dataObject;
    }

    public void update(Activity activity) {
        // The singular text is formatted first and swapped only when the count is above 1, so 0
        // and 1 both use sea_preciseResult, while a count of 2 gives sea_precisesResult formatted
        // with 2.
        String str = activity.getString(R.string.sea_preciseResult, dataObject.getCount());
        if (dataObject.getCount() > 1) {
            str = activity.getString(R.string.sea_precisesResult, dataObject.getCount());
        }
        this.textView.setText(str);
    }
}
