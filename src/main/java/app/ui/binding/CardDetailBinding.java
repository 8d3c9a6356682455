/*
 * Binds a layout rooted at a CardView. The public constructor has the library walk the root's view
 * tree into an 11-slot array. The private one casts the id-mapped slots 2 to 10 into the inherited
 * view fields and wraps slot 1 in a SimpleLinearBinding. There are no variables or observables
 * (local field count 0), so dirtyFlags is the only state: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardDetailBinding extends QuadTextBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // During mapBindings each key is matched against a view's id, and the value is the array
        // slot that view lands in. Slots 0 and 1 are not listed and are filled from layout tags
        // instead.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131296634, 2);
        viewsWithIds.put(2131296559, 3);
        viewsWithIds.put(2131296590, 4);
        viewsWithIds.put(2131296779, 5);
        viewsWithIds.put(2131296592, 6);
        viewsWithIds.put(2131297011, 7);
        viewsWithIds.put(2131296635, 8);
        viewsWithIds.put(2131296587, 9);
        viewsWithIds.put(2131296794, 10);
    }

    @NonNull
    private final CardView cardRoot;
    @Nullable
    private final SimpleLinearBinding includedBinding;
    private long dirtyFlags;

    public CardDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private CardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[6], (RelativeLayout) bindings[2], (LinearLayout) bindings[8], (TextView) bindings[5], (LinearLayout) bindings[10], (TextView) bindings[7]);
        this.dirtyFlags = -1L;
        this.includedBinding = bindings[1] != null ? SimpleLinearBinding.bind((View) bindings[1]) : null;
        this.cardRoot = (CardView) bindings[0];
        // Clears the tag used to find the root card; slot 0 must be non-null or this call throws.
        this.cardRoot.setTag(null);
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
