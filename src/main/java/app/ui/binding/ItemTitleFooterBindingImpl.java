/*
 * Concrete data binding for the title-footer layout. The public constructor has mapBindings
 * collect four slots, then the private constructor casts them into the base fields, clears the
 * root's tag and registers itself with setRootTag. No variables are bound, so the dirty flag only
 * tracks whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

public class ItemTitleFooterBindingImpl extends ItemTitleFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are found by these ids; slot 0 is not listed, and the constructor reads the
        // root from it.
        sViewsWithIds.put(R.id.titleItem, 1);
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.footer, 3);
    }
    // views
    @NonNull
    private final RelativeLayout root;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs;
     * executeBindings is the only place that clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public ItemTitleFooterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemTitleFooterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                       @NonNull Object[] bindings) {
        super(bindingComponent, root, 0,
                bindings[1] != null ? ItemTitleBinding.bind((android.view.View) bindings[1])
                        : null, (TextView) bindings[2], (TextView) bindings[3]);
        // The field shadows the constructor parameter of the same name, so setRootTag below
        // receives the parameter View rather than this field.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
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
