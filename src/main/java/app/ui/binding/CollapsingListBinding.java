/*
 * Binds a collapsing list layout rooted at a CoordinatorLayout. mapBindings fills a 9-slot array
 * from the root's view tree. The private constructor casts slots 3 to 8 into the inherited fields,
 * keeps the root and a bottom LinearLayout privately, and wraps slot 2 in a HeaderBinding.
 * dirtyFlags is the only mutable state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.xf.smcp.ui.widget.BlockView;

public class CollapsingListBinding extends CollapsingListBaseBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // Six ids map to slots 3 to 8; slots 0, 1 and 2 come from tags on the root, the bottom
        // layout and the include.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131296425, 3);
        viewsWithIds.put(2131297043, 4);
        viewsWithIds.put(2131297013, 5);
        viewsWithIds.put(2131297003, 6);
        viewsWithIds.put(2131296807, 7);
        viewsWithIds.put(2131297041, 8);
    }

    @NonNull
    private final LinearLayout bottomLayout;
    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    @Nullable
    private final HeaderBinding includedBinding;
    private long dirtyFlags;

    public CollapsingListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private CollapsingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If no BlockView is found, slot 6 stays null, and the nullable blockView field accepts
        // that. A non-null view of the wrong class in any slot makes its cast throw.
        super(bindingComponent, root, 0, (CollapsingToolbarLayout) bindings[3], (RecyclerView) bindings[7], (BlockView) bindings[6], (Toolbar) bindings[5], (FloatingActionButton) bindings[8], (ShapeableImageView) bindings[4]);
        this.dirtyFlags = -1L;
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        // Built only when slot 2 holds a view; otherwise the field stays null.
        this.includedBinding = bindings[2] != null ? HeaderBinding.bind((View) bindings[2]) : null;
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
