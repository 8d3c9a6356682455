/*
 * Turns an inflated card row into a CardRowBaseBinding2: mapBindings gathers ten views into an
 * array, and the private constructor casts them into the inherited fields, binds the included
 * layouts in slots 3 and 2 when present and marks the binding dirty. With no binding expressions,
 * executeBindings() does nothing but clear the flag set by invalidateAll() and read by
 * hasPendingBindings().
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.R;

public class CardRowBinding2 extends CardRowBaseBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags;
    @Nullable
    private final SimpleLinearBinding footerBinding;
    @Nullable
    private final DetailPanelBinding chipBinding;

    static {
        // Slots 4 to 9 come from view ids; slots 0 to 3 are absent here and are filled by
        // mapBindings from tagged views.
        viewIdMap.put(R.id.primaryLayout, 4);
        viewIdMap.put(R.id.optionLayout, 5);
        viewIdMap.put(R.id.headerLayout, 6);
        viewIdMap.put(R.id.titleView, 7);
        viewIdMap.put(R.id.secondaryLayout, 8);
        viewIdMap.put(R.id.captionView, 9);
    }

    public CardRowBinding2(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, includedLayouts, viewIdMap));
    }

    private CardRowBinding2(androidx.databinding.DataBindingComponent component, android.view.View root, Object[] bindings) {
        super(component, root, 0, (androidx.cardview.widget.CardView) bindings[0], (android.widget.LinearLayout) bindings[6], (android.widget.TextView) bindings[7], (android.widget.RelativeLayout) bindings[4], (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[8], (android.widget.RelativeLayout) bindings[5], (android.widget.TextView) bindings[9]);
        // Every bit is set, so hasPendingBindings() is true from here; invalidateAll() below
        // replaces the value with 1.
        dirtyFlags = -1L;
        // Clears the binding tag on the views in slots 0 and 1 once they are held, and
        // setRootTag() then links the root to this binding.
        cardView.setTag(null);
        Object footerNode = bindings[3];
        footerBinding = footerNode != null ? SimpleLinearBinding.bind((android.view.View) footerNode) : null;
        Object chipNode = bindings[2];
        chipBinding = chipNode != null ? DetailPanelBinding.bind((android.view.View) chipNode) : null;
        contentLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() runs only after every final field is assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
