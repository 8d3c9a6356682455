/*
 * Shows a PreciseResultItem's count as a sentence in resultTextView, choosing between two string
 * resources by the count.
 */
package app.viewholders;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.xf.sig.R;

import adapters.AdapterBase;
import app.items.PreciseResultItem;

public class PreciseResultViewHolder extends AdapterBase.BaseViewHolder {


    private final PreciseResultItem item;
    private final TextView countView;

    /**
     * The item is fixed for this holder's life; each bind rereads its count, so 0 or 1 use
     * sea_preciseResult and 2 uses sea_precisesResult.
     */
    public PreciseResultViewHolder(View itemView, PreciseResultItem item) {
        super(itemView);
        countView = itemView.findViewById(R.id.resultTextView);
        this.item = item;
    }

    /**
     * Shows the item's count in its sentence, singular up to 1 and plural above.
     */
    public void bind(Activity activity) {
        String str = activity.getString(R.string.sea_preciseResult, item.getIcon());

        if (item.getIcon() > 1) {
            str = activity.getString(R.string.sea_precisesResult, item.getIcon());
        }
        countView.setText(str);
    }
}
