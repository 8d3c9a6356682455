/*
 * Lists keyword search results as signal cards in a RecyclerView owned by a
 * SearchKeywordsActivity. update clears every row, then adds either one EmptyResultItem when there
 * are no results or one SearchResultItem per KeywordSignal. onCreateViewHolder inflates a signal
 * card for OUTPUT rows and a refine-hint card for REFINE_RESULT rows. Each new card goes through a
 * CardAnimator built on the RecyclerView given to the constructor. onBindViewHolder fills only
 * OUTPUT rows, handing the item's Signal and the activity to the holder.
 */
package com.xf.sig.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import core.engine.data.search.result.KeywordSignal;
import core.engine.data.search.result.Signal;

import com.xf.sea.util.CardAnimator;
import com.xf.sig.R;
import com.xf.sig.activity.SearchKeywordsActivity;
import com.xf.sig.adapter.item.AdapterItem;
import com.xf.sig.adapter.item.EmptyResultItem;
import com.xf.sig.adapter.item.SearchResultItem;
import com.xf.sig.adapter.item.ViewType;
import com.xf.sig.adapter.viewholder.RefineKeywordResultViewHolder;
import com.xf.sig.adapter.viewholder.SearchKeywordViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchKeywordAdapter
        extends RecyclerView.Adapter<SearchKeywordAdapter.ViewHolder> {

    /**
     * Simple class name, usable as a log tag.
     */
    public static final String TAG = SearchKeywordAdapter.class.getSimpleName();

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View v) {
            super(v);
        }
    }

    private CardAnimator mAnimator;

    private List<AdapterItem> dataSet;
    private SearchKeywordsActivity activity;

    public SearchKeywordAdapter(SearchKeywordsActivity act,
            RecyclerView recyclerView) {
        activity = act;
        // The animator is built from the RecyclerView passed in and then applied to every card
        // this adapter inflates.
        mAnimator = new CardAnimator(recyclerView);
        dataSet = new ArrayList();
    }

    // Removes the items from start (inclusive) to end (exclusive)
    private void removeItems(int start, int end) {
        for (int i = end - 1; i >= start; i--) {
            dataSet.remove(i);
        }
        notifyItemRangeRemoved(start, end - start);
    }

    public void addItem(AdapterItem item) {
        dataSet.add(item);
        // Public, so single rows can be appended after update without clearing the list.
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
        // Only OUTPUT rows read data from dataSet at this position; rows of any other type keep
        // what was set up when they were created.
        if (vh.getItemViewType() == ViewType.OUTPUT.getValue()) {
            SearchKeywordViewHolder outputViewHolder = (SearchKeywordViewHolder) vh;
            SearchResultItem outputDataObject = (SearchResultItem) dataSet.get(position);
            Signal result = outputDataObject.getSignal();
            outputViewHolder.update(activity, result);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.OUTPUT.getValue()) {
            View cardView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_signal,
                            parent, false);
            // Animation runs when a card is inflated, not when it is bound, so a recycled holder
            // that is rebound to another position is not animated again.
            mAnimator.animate(cardView);

            SearchKeywordViewHolder vh = new SearchKeywordViewHolder(activity, cardView);
            return vh;
        } else if (viewType == ViewType.REFINE_RESULT.getValue()) {
            View cardView =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cardview_hint_refine, parent, false);
            // Tapping the refine hint opens the activity's slide panel; the listener is attached
            // once per created card.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.setSlidePanelVisible(true);
                }
            });
            mAnimator.animate(cardView);
            return new RefineKeywordResultViewHolder(cardView);
        }
        return null;
    }

    public synchronized void update(List<KeywordSignal> results) {
        removeItems(0, dataSet.size());

        // An empty result list yields a single EmptyResultItem row; for example, 3 old rows and no
        // results give a removal of 3 and then one insertion.
        if (results.size() == 0) {
            addItem(new EmptyResultItem());
        }

        if (results.size() > 0) {
            // Each KeywordSignal is wrapped in its own SearchResultItem, so the rows keep the
            // order of the results list.
            for (KeywordSignal qpr : results) {
                addItem(new SearchResultItem(qpr));
            }
        }
    }

}
