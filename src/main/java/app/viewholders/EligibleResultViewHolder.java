/*
 * Shows an EligibleResultItem's count as a sentence in resultTextView, picking the singular or the
 * plural string resource.
 */
package app.viewholders;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.xf.sig.R;

import adapters.AdapterBase;
import app.items.EligibleResultItem;

public class EligibleResultViewHolder extends AdapterBase.BaseViewHolder {


    private final EligibleResultItem item;
    private final TextView countView;

    public EligibleResultViewHolder(View itemView, EligibleResultItem item) {
        super(itemView);
        countView = itemView.findViewById(R.id.resultTextView);
        this.item = item;
    }

    /**
     * Shows the item's count in its sentence, singular up to 1 and plural above.
     */
    public void bind(Activity activity) {
        // The count is reread on each bind, so a setCount made before the next bind shows up; e.g.
        // 0 or 1 keep sea_eligibleResult, while 3 switches to sea_eligiblesResult.
        String str = activity.getString(R.string.sea_eligibleResult, item.getIcon());

        if (item.getIcon() > 1) {
            str = activity.getString(R.string.sea_eligiblesResult, item.getIcon());
        }
        countView.setText(str);
    }
}
