/*
 * Builds the action-search result list for a RecyclerView. setItems turns a raw list of Signal
 * objects into OutputItem rows, and the RecyclerView callbacks read those rows to choose and bind
 * holders. An empty input gives a single RefineResultItem row, which is shown with the hint
 * layout.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.items.ItemType;
import app.items.ListItem;
import app.items.OutputItem;
import app.items.RefineResultItem;
import app.viewholders.RegleItemViewHolder;
import app.viewholders.SimpleViewHolder;
import com.xf.sig.R;
import com.xf.sig.activity.BaseActivity;
import signal.Signal;

import java.util.ArrayList;
import java.util.List;

/**
 * Action search results: one row per signal, in the given order, or one hint row when there is
 * none.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    private final BaseActivity activity;
    private final List<ListItem> dataSet = new ArrayList<>();

    public ItemAdapter(BaseActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
    }

    /**
     * Each element must be a Signal or the cast throws ClassCastException; synchronized so two
     * calls cannot mix their rows, and the whole view is refreshed afterwards.
     */
    public synchronized void setItems(List signals) {
        dataSet.clear();
        if (signals.isEmpty()) {
            dataSet.add(new RefineResultItem());
        }
        for (Object signal : signals) {
            dataSet.add(new OutputItem((Signal) signal));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataSet.get(position).getType().getValue();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only OUTPUT rows get the signal layout; every other type, including the hint row, gets
        // the hint layout.
        if (viewType == ItemType.OUTPUT.getValue()) {
            return new RegleItemViewHolder(activity, activity.getLayoutInflater().inflate(R.layout.item_search_signal, parent, false));
        }
        return new SimpleViewHolder(activity.getLayoutInflater().inflate(R.layout.item_search_hint, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Only signal holders receive data; the hint holder is left as inflated.
        if (holder instanceof RegleItemViewHolder) {
            ((RegleItemViewHolder) holder).bind(activity, ((OutputItem) dataSet.get(position)).getIcon());
        }
    }
}
