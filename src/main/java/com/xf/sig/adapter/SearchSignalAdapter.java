/*
 * Turns a SearchResult and its SignalParser into RecyclerView rows for a SearchSignauxActivity.
 * update rebuilds the list from scratch. The two header rows are single objects kept in fields:
 * update resets their counts each time, and they are handed to the header holders when those
 * holders are created. onCreateViewHolder maps five view types to card layouts and runs each new
 * card through a shared CardAnimator. onBindViewHolder fills signal cards from their Signal and
 * refreshes the header cards with the activity.
 */
package com.xf.sig.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import core.engine.data.search.result.SearchResult;
import core.engine.data.search.result.Signal;
import core.engine.data.search.result.SignalParser;

import com.xf.sea.util.CardAnimator;
import com.xf.sig.R;
import com.xf.sig.activity.SearchSignauxActivity;
import com.xf.sig.adapter.item.AdapterItem;
import com.xf.sig.adapter.item.EligibleResultItem;
import com.xf.sig.adapter.item.PreciseResultItem;
import com.xf.sig.adapter.item.SearchResultItem;
import com.xf.sig.adapter.item.EmptyResultItem;
import com.xf.sig.adapter.item.ViewType;
import com.xf.sig.adapter.viewholder.EligibleSignalResultViewHolder;
import com.xf.sig.adapter.viewholder.NoSignalResultViewHolder;
import com.xf.sig.adapter.viewholder.PreciseSignalResultViewHolder;
import com.xf.sig.adapter.viewholder.RefineSignalResultViewHolder;
import com.xf.sig.adapter.viewholder.SearchSignalViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows signal search results in this order: empty marker, precise header, precise signals,
 * eligible header, then eligible signals.
 */
public class SearchSignalAdapter extends RecyclerView.Adapter<SearchSignalAdapter.ViewHolder> {
    public static final String TAG = SearchSignalAdapter.class.getSimpleName();

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Created once with a count of 0 and reused on every update; the same instance is both a list
     * row and the object passed to each EligibleSignalResultViewHolder, so a setCount in update
     * reaches that same object.
     */
    private EligibleResultItem eligibleSignalResultDataObject = new EligibleResultItem(0);
    /**
     * Reused in the same way as the eligible header: one instance serves as the list row and as
     * the data given to each PreciseSignalResultViewHolder.
     */
    private PreciseResultItem preciseSignalResultDataObject = new PreciseResultItem();

    private CardAnimator mAnimator;

    private List<AdapterItem> dataSet;
    private SearchSignauxActivity activity;

    public SearchSignalAdapter(SearchSignauxActivity act, RecyclerView recyclerView) {
        activity = act;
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
        // Only OUTPUT rows read their item from dataSet; header rows get just the activity, and
        // NO_RESULT and REFINE_RESULT rows keep what was set up when they were created.
        if (vh.getItemViewType() == ViewType.OUTPUT.getValue()) {
            SearchSignalViewHolder outputViewHolder = (SearchSignalViewHolder) vh;
            SearchResultItem outputDataObject = (SearchResultItem) dataSet.get(position);
            Signal result = outputDataObject.getSignal();
            outputViewHolder.update(activity, result);
        } else if (vh.getItemViewType() == ViewType.ELIGIBLE_RESULT.getValue()) {
            ((EligibleSignalResultViewHolder) vh).update(activity);
        } else if (vh.getItemViewType() == ViewType.PRECISE_RESULT.getValue()) {
            ((PreciseSignalResultViewHolder) vh).update(activity);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.REFINE_RESULT.getValue()) {
            View cardView =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cardview_hint_refine, parent, false);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the refine hint hands control to the activity's showKeyboardAndHide;
                    // the listener is set once per created card.
                    activity.showKeyboardAndHide();
                }
            });
            mAnimator.animate(cardView);
            return new RefineSignalResultViewHolder(cardView);
        } else if (viewType == ViewType.OUTPUT.getValue()) {
            View cardView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_signal,
                            parent, false);
            // Cards are animated at inflation time, so rebinding a recycled holder does not
            // animate it again.
            mAnimator.animate(cardView);

            SearchSignalViewHolder vh = new SearchSignalViewHolder(activity, cardView);
            return vh;
        } else if (viewType == ViewType.ELIGIBLE_RESULT.getValue()) {
            View cardView =
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.cardview_eligible_result, parent, false);
            mAnimator.animate(cardView);
            // The header holder receives the shared field object directly instead of reading an
            // item from dataSet at bind time.
            return new EligibleSignalResultViewHolder(cardView, eligibleSignalResultDataObject);
        } else if (viewType == ViewType.NO_RESULT.getValue()) {
            View cardView =
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.cardview_no_result, parent, false);
            mAnimator.animate(cardView);
            return new NoSignalResultViewHolder(cardView);
        } else if (viewType == ViewType.PRECISE_RESULT.getValue()) {
            View cardView =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cardview_precise_result, parent, false);
            mAnimator.animate(cardView);
            return new PreciseSignalResultViewHolder(cardView, preciseSignalResultDataObject);
        }
        return null;
    }

    /**
     * Example: no parsed terms, 2 precise and 25 eligible signals give 1 + 1 + 2 + 1 + 20 = 25
     * rows.
     */
    public synchronized void update(SearchResult ecr, SignalParser sp) {
        // Clearing first lets the same header instances be added again, so each header appears at
        // most once per update.
        removeItems(0, dataSet.size());

        // The empty marker depends on the parsed terms, not on the result lists: with no terms it
        // is added, and any results still follow it.
        if (sp.getTerms().size() == 0) {
            addItem(new EmptyResultItem());
        }

        if (ecr.getPreciseSignals().size() > 0) {
            // The precise header count is the full list size, and every precise signal gets a row.
            preciseSignalResultDataObject.setCount(ecr.getPreciseSignals().size());
            addItem(preciseSignalResultDataObject);

            for (int cpt = 0; cpt < ecr.getPreciseSignals().size(); cpt++) {
                addItem(new SearchResultItem(ecr.getPreciseSignals().get(cpt)));
            }

        }

        if (ecr.getEligibleSignals().size() > 0) {
            eligibleSignalResultDataObject.setCount(ecr.getEligibleSignals().size());
            addItem(eligibleSignalResultDataObject);
            // Eligible rows are capped at 20 while the header count keeps the full size; for
            // example, 35 eligible signals show a count of 35 with 20 cards, and 8 show 8 with 8
            // cards.
            for (int cpt = 0; cpt < Math.min(20, ecr.getEligibleSignals().size()); cpt++) {
                addItem(new SearchResultItem(ecr.getEligibleSignals().get(cpt)));
            }
        }
    }
}
