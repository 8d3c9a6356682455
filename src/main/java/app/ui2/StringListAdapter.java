/*
 * History adapter for string items. Each row is inflated from layoutHeader, and its title shows
 * the string at that position. Clicks on the row or its icon go to the OnItemClickListener, with
 * the clicked string stored as the view's tag. A listener must be set before rows are clicked,
 * since both handlers call it without a null check.
 */
package app.ui2;

import app.resources2.ViewIds;
import app.resources2.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class StringListAdapter extends RecentItemsAdapter {
    private OnItemClickListener listener;

    public StringListAdapter(final LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public int getMaxCount() {
        // Per-item factor used by getCapacity; with 4 items capacity is 200.
        return 50;
    }

    @Override
    public void bindViewHolder(Object item, RecyclerView.ViewHolder viewHolder, int position) {
        // Items must be Strings and holders must come from onCreateViewHolder, or these casts
        // throw ClassCastException.
        bindText((String) item, (ItemViewHolder) viewHolder, position);
    }

    public void bindText(String item, ItemViewHolder itemViewHolder, int position) {
        // Reads the list at position and ignores the item argument. onBindViewHolder passes that
        // same element.
        itemViewHolder.title.setText((CharSequence) getItems().get(position));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returning ItemViewHolder narrows the base return type, which the cast in bindViewHolder
        // relies on.
        View view = getInflater().inflate(LayoutIds.layoutHeader, parent, false);
        return new ItemViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView icon;

        public ItemViewHolder(View view) {
            super(view);
            // Both views must exist in the inflated layout; the icon is used at once to attach its
            // click handler.
            title = view.findViewById(ViewIds.titleId);
            icon = view.findViewById(ViewIds.iconId);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is set before the callback so the listener can read the clicked
                    // string from the view.
                    view.setTag(getItems().get(getAdapterPosition()));
                    listener.onItemClick(getAdapterPosition(), view);
                }
            });
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int position = getAdapterPosition();
                    // Only indices 0 through size-1 are reported, so a click without a valid row is
                    // ignored.
                    if (position >= 0 && position < getItems().size()) {
                        view.setTag(getItems().get(getAdapterPosition()));
                        listener.onIconClick(getAdapterPosition(), view);
                    }
                }
            });
        }
    }
}
