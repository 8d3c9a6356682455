// Stand-in for androidx.recyclerview.widget.RecyclerView (an AAR): makes one holder per adapter
// item (created by type, then bound), keeps their item views as its children, lets its
// LayoutManager place them, and scrolls them by drag when they are taller than itself. Holders are
// kept and bound again when the adapter reports a change; nothing is recycled off screen.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling moves this view's own scroll offset instead of shifting the children as the library
 * does, and no item decorations or item animator take part.
 */
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final int touchSlop;
    private Adapter adapter;
    private LayoutManager layout;
    private int scrollRange;
    private int pendingPosition = NO_POSITION;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        layout.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.recyclers.remove(this);
        this.adapter = adapter;
        removeAllViews();
        holders.clear();
        if (adapter != null) adapter.recyclers.add(this);
        dataChanged();
    }

    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    int firstVisiblePosition() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getBottom() > getScrollY()) return i;
        }
        return NO_POSITION;
    }

    /** Only a hint for the real widget's layout passes; every change here lays out again. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    @SuppressWarnings("unchecked")
    void dataChanged() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = position < holders.size() ? holders.get(position) : null;
            if (holder == null || holder.itemViewType != type) {
                if (holder != null) removeView(holder.itemView);
                holder = adapter.onCreateViewHolder(this, type);
                holder.itemViewType = type;
                if (position < holders.size()) holders.set(position, holder);
                else holders.add(holder);
                addView(holder.itemView, position);
            }
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
        }
        while (holders.size() > count) {
            ViewHolder gone = holders.remove(holders.size() - 1);
            removeView(gone.itemView);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        int width = padH;
        if (layout != null) {
            int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int marginH = lp.leftMargin + lp.rightMargin;
                int marginV = lp.topMargin + lp.bottomMargin;
                // Every child is measured on each pass, on screen or not; the library measures
                // only the items its layout manager lays out.
                child.measure(getChildMeasureSpec(widthSpec, padH + marginH, lp.width), getChildMeasureSpec(unbounded, marginV, lp.height));
                width = Math.max(width, child.getMeasuredWidth() + marginH + padH);
                height += child.getMeasuredHeight() + marginV;
            }
        }
        setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Any LayoutManager gives the same top-to-bottom stack, since the layout manager itself
        // places nothing here, unlike the library.
        if (layout == null) return;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            y = top + child.getMeasuredHeight() + lp.bottomMargin;
        }
        scrollRange = Math.max(0, y + getPaddingBottom() - (b - t));
        int scrollY = getScrollY();
        if (pendingPosition >= 0 && pendingPosition < getChildCount()) {
            scrollY = getChildAt(pendingPosition).getTop() - getPaddingTop();
            pendingPosition = NO_POSITION;
        }
        scrollTo(0, Math.max(0, Math.min(scrollY, scrollRange)));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && scrollRange > 0
                && Math.abs(event.getY() - lastY) > touchSlop) {
            dragging = true;
            lastY = event.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollTo(0, Math.max(0, Math.min(scrollRange, getScrollY() + (int) (lastY - event.getY()))));
            lastY = event.getY();
        } else if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            // Lifting the finger stops the scroll at once; the library flings on with the drag's
            // velocity.
            dragging = false;
        }
        return scrollRange > 0;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) lp) : new MarginLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams lp) {
        return lp instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> recyclers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView recycler : new ArrayList<>(recyclers)) recycler.dataChanged();
        }

        public final void notifyItemInserted(int position) {
            // Rebinds every item with no animation here; the library updates only the changed
            // positions and animates them by default.
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int itemViewType;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    /** Places the holders' views; LinearLayoutManager stacks them top to bottom. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }
}
