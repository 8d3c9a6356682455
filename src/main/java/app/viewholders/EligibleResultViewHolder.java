package app.viewholders;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import adapters.AdapterBase;
import app.items.EligibleResultItem;

public class EligibleResultViewHolder extends AdapterBase.BaseViewHolder {


    private final EligibleResultItem item;
    private final TextView countView;

    /**
     * The item is fixed here, so showing a different item needs a new holder.
     */
    public EligibleResultViewHolder(View itemView, EligibleResultItem item) {
        super(itemView);
        countView = itemView.findViewById(2131296817);
        this.item = item;
    }

    /**
     * Shows the item's count as its decimal digits, e.g. 3 becomes "3".
     */
    public void bind(Activity activity) {
        activity.getString(2131886355);
        String str = String.format(String.valueOf(item.getIcon()));

        if (item.getIcon() > 1) {
            activity.getString(2131886356);
            str = String.format(String.valueOf(item.getIcon()));
        }
        countView.setText(str);
    }
}
