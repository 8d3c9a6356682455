/*
 * Base RecyclerView adapter for a most-recent-first list capped at maxHistory entries.
 * addToHistory and removeItem edit items in place and then refresh the view; subclasses supply row
 * binding and a per-item count. visibleItems is reassigned to the same list object after each
 * change, so the two fields refer to one list.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecentItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * setItems stores the caller's list itself, so that list must be mutable for addToHistory and
     * removeItem to work.
     */
    protected List items = new ArrayList();
    protected List visibleItems = new ArrayList();
    protected int maxHistory = 5;
    private final LayoutInflater inflater;

    public RecentItemsAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /**
     * Signals removal at the caller's position before the item leaves the list; a null or absent
     * item changes nothing.
     */
    public void removeItem(int position, Object item) {
        if (item == null)
            return;
        if (items.contains(item)) {
            notifyItemRemoved(position);
            items.remove(item);
            visibleItems = items;
        }
    }

    public abstract void bindViewHolder(Object item, RecyclerView.ViewHolder holder, int position);

    protected LayoutInflater getInflater() {
        return inflater;
    }

    public abstract int getMaxCount();

    /**
     * Row count times the per-item maximum, e.g. 3 rows × 50 = 150.
     */
    public int getCapacity() {
        return getItemCount() * getMaxCount();
    }

    public List getItems() {
        return items;
    }

    public void setMaxHistory(int max) {
        maxHistory = max;
    }

    public void setItems(List items) {
        this.items = items;
        visibleItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(items.get(position), holder, position);
    }

    // Moves the item to the front; when the history is full, the entry at the last slot is dropped first.
    public void addToHistory(Object item) {
        // Example with maxHistory 3 and [a,b,c]: adding d drops c and gives [d,a,b]; adding b
        // again gives [b,a,c] with no trimming. A limit of zero or less turns history off.
        if (maxHistory <= 0)
            return;
        if (item == null)
            return;
        if (!items.contains(item)) {
            // A loop rather than one removal also trims lists already longer than the limit, e.g.
            // after setItems or a lowered maxHistory.
            while (items.size() >= maxHistory)
                items.remove(items.size() - 1);
            items.add(0, item);
        } else {
            items.remove(item);
            items.add(0, item);
        }
        visibleItems = items;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onIconClick(int position, View view);

        void onItemClick(int position, View view);
    }
}
