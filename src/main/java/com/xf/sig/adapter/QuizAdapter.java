/*
 * Backs a RecyclerView whose rows come from a list of AdapterItem objects, and each item's type
 * picks the card layout and holder. update replaces the whole list by removing every row and then
 * appending the new items one by one, and it reports each change to the RecyclerView. The ViewType
 * value from getItemViewType goes into onCreateViewHolder, which inflates a quiz card or a footer
 * card. onBindViewHolder fills only quiz cards, from their QuizItem.
 */
package com.xf.sig.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xf.sig.R;
import com.xf.sig.adapter.item.AdapterItem;
import com.xf.sig.adapter.item.QuizItem;
import com.xf.sig.adapter.item.ViewType;
import com.xf.sig.adapter.viewholder.FooterQuizzViewHolder;
import com.xf.sig.adapter.viewholder.QuizViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.ViewHolder> {


    /**
     * Common base type for this adapter's holders; QuizViewHolder and FooterQuizzViewHolder are
     * assigned to it, so they extend it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View v) {
            super(v);
        }

    }

    private List<AdapterItem> dataSet;
    private Activity activity;

    public QuizAdapter(Activity activity) {
        this.activity = activity;
        dataSet = new ArrayList();
    }

    private void addItem(AdapterItem item) {
        dataSet.add(item);
        // Notifying the last index after appending tells the RecyclerView that exactly one row was
        // added at the end.
        notifyItemInserted(dataSet.size() - 1);
    }

    // Removes the items from start (inclusive) to end (exclusive)
    private void removeItems(int start, int end) {
        // Walking backwards keeps the indices still to be removed from shifting; when start equals
        // end nothing is removed and a zero-length range is reported.
        for (int i = end - 1; i >= start; i--) {
            dataSet.remove(i);
        }
        notifyItemRangeRemoved(start, end - start);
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

        // The holder's own view type decides the cast, so a FOOTER holder falls through the switch
        // and keeps its inflated content.
        ViewType type = ViewType.fromValue(vh.getItemViewType());

        switch (type) {
            case ROR_QUIZ:
                QuizViewHolder quizVH = (QuizViewHolder) vh;
                QuizItem quizItemDataObject = (QuizItem) dataSet.get(position);
                quizVH.update(activity, quizItemDataObject);
                break;

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewType type = ViewType.fromValue(viewType);
        ViewHolder vh = null;

        switch (type) {
            case ROR_QUIZ:
                View cardView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cardview_quiz, parent, false);
                vh = new QuizViewHolder(cardView);
                break;
            case FOOTER:
                View footerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cardview_footer, parent, false);
                vh = new FooterQuizzViewHolder(footerView);
                break;
        }
        return vh;
    }

    /**
     * synchronized only serialises concurrent calls to update on this adapter instance.
     */
    public synchronized void update(List<AdapterItem> itemList) {
        // With 3 old rows and 2 new items, this gives one range removal of 3 followed by two
        // single insertions.
        removeItems(0, dataSet.size());

        for (AdapterItem item : itemList) {
            addItem(item);
        }

    }

}
