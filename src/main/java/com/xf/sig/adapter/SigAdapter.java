/*
 * Shows AdapterItem rows for an AbstractMenuActivity, with an external-link card for SIG_EXTERNAL
 * items and a standard sig card for every other type. update replaces the list by removing all
 * rows and appending the new items one at a time, and it reports each change to the RecyclerView.
 * The view type goes as the ViewType value from getItemViewType into onCreateViewHolder. It comes
 * back from the holder in onBindViewHolder, where it decides which holder and item class to cast
 * to.
 */
package com.xf.sig.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xf.sig.R;
import com.xf.sig.activity.AbstractMenuActivity;
import com.xf.sig.adapter.item.AdapterItem;
import com.xf.sig.adapter.item.ExternalItem;
import com.xf.sig.adapter.item.SigItem;
import com.xf.sig.adapter.item.ViewType;
import com.xf.sig.adapter.viewholder.ExternalViewHolder;
import com.xf.sig.adapter.viewholder.SigViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SigAdapter extends RecyclerView.Adapter<SigAdapter.ViewHolder> {

    private List<AdapterItem> dataSet;
    private AbstractMenuActivity act;

    public SigAdapter(AbstractMenuActivity activity) {
        act = activity;
        dataSet = new ArrayList();
    }

    /**
     * Public, so rows can be appended after update without clearing the existing ones.
     */
    public void addItem(AdapterItem item) {
        dataSet.add(item);
        notifyItemInserted(dataSet.size() - 1);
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
    public void onBindViewHolder(ViewHolder vh, int position) {

        ViewType type = ViewType.fromValue(vh.getItemViewType());

        switch (type) {
            case SIG_EXTERNAL:
                ExternalViewHolder externalVH = (ExternalViewHolder) vh;
                ExternalItem ed = (ExternalItem) dataSet.get(position);
                externalVH.update(act, ed);
                break;
            // Every row whose type is not SIG_EXTERNAL is cast to SigViewHolder and SigItem, so
            // any other item placed in the list must be a SigItem.
            default:
                SigViewHolder sigItemVH = (SigViewHolder) vh;
                SigItem sigItemDataObject = (SigItem) dataSet.get(position);
                sigItemVH.update(act, sigItemDataObject);

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewType type = ViewType.fromValue(viewType);
        ViewHolder vh = null;

        switch (type) {
            case SIG_EXTERNAL:
                View cardViewTweetLink =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_external,
                                parent, false);
                vh = new ExternalViewHolder(cardViewTweetLink);
                break;
            // Any type other than SIG_EXTERNAL gets a sig card, which matches the default cast in
            // onBindViewHolder.
            default:
                View cardViewSig =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_sig,
                                parent, false);
                vh = new SigViewHolder(cardViewSig);
        }
        return vh;

    }

    // Removes the items from start (inclusive) to end (exclusive)
    public void removeItems(int start, int end) {
        for (int i = end - 1; i >= start; i--) {
            dataSet.remove(i);
        }
        notifyItemRangeRemoved(start, end - start);
    }

    public synchronized void update(List<AdapterItem> itemList) {
        // For example, 4 old rows and a new list of 4 items give one removal of 4 followed by four
        // separate insertions.
        removeItems(0, dataSet.size());

        for (AdapterItem item : itemList) {
            addItem(item);
        }

    }

    /**
     * Base type returned by onCreateViewHolder; ExternalViewHolder and SigViewHolder are assigned
     * to it, so they extend it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View v) {
            super(v);
        }

    }
}
