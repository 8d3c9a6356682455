/*
 * Concrete binding for the main screen layout. mapBindings fills ten slots: those listed in
 * sViewsWithIds come from ids, while slots 0 to 3 are read as the root, the content layout and two
 * included layouts. The constructor wraps the includes with their own bind methods when present,
 * clears tags, attaches itself to the root and schedules a rebind that only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.xf.smcp.R;

public class MainContentBindingImpl extends MainContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.bottomSheet, 8);
        sViewsWithIds.put(R.id.fab, 9);
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinator;
    @Nullable
    private final ItemHeaderBinding header;
    @Nullable
    private final ButtonRowBinding buttonRow;
    private long mDirtyFlags = -1L;

    public MainContentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MainContentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                   @NonNull Object[] bindings) {
        // As written, the container field gets slot 5, listed under the progressBar id, and
        // loadingView gets slot 4, listed under the container id; contentLayout comes from slot 1,
        // which no id lists.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[5],
                (FloatingActionButton) bindings[9], (RecyclerView) bindings[7],
                (RelativeLayout) bindings[4], (LinearLayout) bindings[8],
                (LinearLayout) bindings[1], (Toolbar) bindings[6]);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        // Slots 3 and 2 may be empty, so each include is bound only when present;
        // ItemHeaderBinding.bind still throws if its own contentLayout child is missing.
        this.header = bindings[3] != null ? ItemHeaderBinding.bind((android.view.View) bindings[3])
                : null;
        this.buttonRow = bindings[2] != null ? ButtonRowBinding.bind((android.view.View) bindings[2])
                : null;
        // Relies on super having already stored contentLayout, which the constructor call above
        // guarantees.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
