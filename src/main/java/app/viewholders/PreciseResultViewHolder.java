package app.viewholders;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import adapters.AdapterBase;
import app.items.PreciseResultItem;

public class PreciseResultViewHolder extends AdapterBase.BaseViewHolder {


    private final PreciseResultItem item;
    private final TextView countView;

    /**
     * The item is fixed here, so showing a different item needs a new holder.
     */
    public PreciseResultViewHolder(View itemView, PreciseResultItem item) {
        super(itemView);
        countView = itemView.findViewById(2131296817);
        this.item = item;
    }

    /**
     * Shows the item's count in its sentence, singular up to 1 and plural above.
     */
    public void bind(Activity activity) {
        String str = activity.getString(2131886446, item.getIcon());

        if (item.getIcon() > 1) {
            str = activity.getString(2131886447, item.getIcon());
        }
        countView.setText(str);
    }
}
