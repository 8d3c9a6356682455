/*
 * Concrete binding for the playlist layout. mapBindings fills ten slots: eight are found by the
 * ids below, and the other two, slots 0 and 1, are read as the root and the content layout. The
 * two included layouts in slots 2 and 3 are wrapped in their own bindings during the super call.
 * Then tags are cleared, the binding is attached to the root and a rebind is scheduled.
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

public class PlaylistBindingImpl extends PlaylistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Unlike in the main screen binding, both includes here are listed by id rather than
        // filling unlisted slots.
        sViewsWithIds.put(R.id.playerControls, 2);
        sViewsWithIds.put(R.id.itemPlayer, 3);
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
    private long mDirtyFlags = -1L;

    public PlaylistBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PlaylistBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                @NonNull Object[] bindings) {
        // As in the main screen binding, container reads slot 5 under the progressBar id and
        // loadingView reads slot 4 under the container id. ItemPlayerBinding.bind throws
        // NullPointerException if the included view lacks itemControls or contentLayout, so a
        // partial include fails construction instead of yielding null.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[5],
                bindings[2] != null ? ActionBarBinding.bind((android.view.View) bindings[2])
                        : null, (FloatingActionButton) bindings[9],
                bindings[3] != null ? ItemPlayerBinding.bind((android.view.View) bindings[3])
                        : null, (RecyclerView) bindings[7],
                (RelativeLayout) bindings[4], (LinearLayout) bindings[8],
                (LinearLayout) bindings[1], (Toolbar) bindings[6]);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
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
