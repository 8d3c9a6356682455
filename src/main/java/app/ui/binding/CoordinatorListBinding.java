/*
 * Binds the coordinator list layout. mapBindings walks the root into a 5-slot array, and the
 * private constructor casts each slot into an inherited field. dirtyFlags tracks whether
 * executeBindings still has to run; with no variables, that method only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class CoordinatorListBinding extends CoordinatorListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 4; slot 0 is the root itself, found by its layout tag.
        viewsWithIds.put(2131296442, 1);
        viewsWithIds.put(2131296633, 2);
        viewsWithIds.put(2131297013, 3);
        viewsWithIds.put(2131296807, 4);
    }

    private long dirtyFlags;

    public CoordinatorListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private CoordinatorListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is a LinearLayout stored as footerLayout, while the CoordinatorLayout
        // field comes from id slot 1. So in this layout the coordinator sits below the root rather
        // than being it.
        super(bindingComponent, root, 0, (CoordinatorLayout) bindings[1], (LinearLayout) bindings[2], (RecyclerView) bindings[4], (LinearLayout) bindings[0], (Toolbar) bindings[3]);
        this.dirtyFlags = -1L;
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
