/*
 * Builds the sound-search result list for a RecyclerView. setResults flattens a SignalMatchResult
 * into typed rows, and the RecyclerView callbacks read those rows. Each row's ItemType value picks
 * the holder and layout, and onBindViewHolder fills the signal rows and the count header. One
 * EligibleResultItem is reused for every result set and handed to each count holder when it is
 * created, so setResults updates the very object those holders hold.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.items.EligibleResultItem;
import app.items.ItemType;
import app.items.ListItem;
import app.items.OutputItem;
import app.viewholders.EligibleResultViewHolder;
import app.viewholders.EmptyViewHolder;
import app.viewholders.RegleItemHolder;
import com.xf.sig.R;
import com.xf.sig.activity.BaseActivity;
import signal.Signal;
import signal.SignalHistory;
import signal.SignalMatchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Sound search results: the exact matches, then a header with the partial count and at most
 * MAX_PARTIAL partial matches; one empty row when nothing matches.
 */
public class AdapterBase extends RecyclerView.Adapter<AdapterBase.BaseViewHolder> {
    /**
     * Caps the partial rows listed, not the count shown: with 35 partial matches the header gets
     * 35 and only the first 20 rows follow.
     */
    private static final int MAX_PARTIAL = 20;

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    private final BaseActivity activity;
    private final List<ListItem> dataSet = new ArrayList<>();
    private final EligibleResultItem eligibleItem = new EligibleResultItem(0);

    public AdapterBase(BaseActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
    }

    /**
     * Rebuilds the whole list on each call, in this order: the empty row when hasMatches is false,
     * every exact match, then the header and the capped partial matches; synchronized so two calls
     * cannot interleave their rows.
     */
    public synchronized void setResults(SignalMatchResult result, SignalHistory history) {
        dataSet.clear();
        if (!result.hasMatches()) {
            dataSet.add(new ListItem(ItemType.NO_RESULT) { });
        }
        for (Object signal : result.getExactMatches()) {
            dataSet.add(new OutputItem((Signal) signal));
        }
        List partial = result.getPartialMatches();
        if (!partial.isEmpty()) {
            eligibleItem.setCount(partial.size());
            dataSet.add(eligibleItem);
            // Math.min keeps the subList bound inside the list, so fewer than MAX_PARTIAL matches
            // are listed in full.
            for (Object signal : partial.subList(0, Math.min(MAX_PARTIAL, partial.size()))) {
                dataSet.add(new OutputItem((Signal) signal));
            }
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
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than OUTPUT and ELIGIBLE_RESULT, such as the NO_RESULT row, falls through
        // to the empty layout.
        if (viewType == ItemType.OUTPUT.getValue()) {
            return new RegleItemHolder(activity, activity.getLayoutInflater().inflate(R.layout.item_search_signal, parent, false));
        } else if (viewType == ItemType.ELIGIBLE_RESULT.getValue()) {
            return new EligibleResultViewHolder(activity.getLayoutInflater().inflate(R.layout.item_search_count, parent, false), eligibleItem);
        }
        return new EmptyViewHolder(activity.getLayoutInflater().inflate(R.layout.item_search_empty, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ListItem item = dataSet.get(position);
        // The holder class follows the row type chosen in onCreateViewHolder, so the OutputItem
        // cast holds for rows built by setResults; the empty holder gets no binding.
        if (holder instanceof RegleItemHolder) {
            ((RegleItemHolder) holder).bind(activity, ((OutputItem) item).getIcon());
        } else if (holder instanceof EligibleResultViewHolder) {
            ((EligibleResultViewHolder) holder).bind(activity);
        }
    }
}
