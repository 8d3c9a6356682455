/*
 * Concrete data binding for the shape layout. The public constructor asks
 * ViewDataBinding.mapBindings for six view slots keyed by VIEW_MAP. The private constructor hands
 * slots 1 to 5 to ShapeBaseBinding and keeps slot 0 as the root. dirtyFlags is read and written
 * under this object's lock: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.xf.sig.R;

public class ShapeBinding extends ShapeBaseBinding {

    /*
     * Properties
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEW_MAP;

    static {
        INCLUDES = null;
        // Each id maps to a slot index from 1 to 5; slot 0, read as the root below, gets no entry.
        VIEW_MAP = new SparseIntArray();

        VIEW_MAP.put(2131296572, 1);
        VIEW_MAP.put(R.id.card_detail, 2);
        VIEW_MAP.put(R.id.txt_title, 3);
        VIEW_MAP.put(2131296465, 4);
        VIEW_MAP.put(2131296761, 5);
    }

    @NonNull
    private final RelativeLayout root;

    private long dirtyFlags;


    /**
     * Creates the binding instance for the given view.
     */
    public ShapeBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // 6 is the array size: the highest slot, 5, plus one.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 6, INCLUDES, VIEW_MAP));
    }

    /*
     * Methods
     */

    /**
     * Assigns the mapped views to their fields.
     */
    private ShapeBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] boundViews) {
        // Slots are reordered for the base: slot 4 is the label, slot 1 the avatar, slot 5 the
        // row, slot 2 the container (card_detail) and slot 3 the badge (txt_title).
        super(dataBindingComponent, root, 0,
                (TextView) boundViews[4],
                (ShapeableImageView) boundViews[1],
                (LinearLayoutCompat) boundViews[5],
                (RelativeLayout) boundViews[2],
                (TextView) boundViews[3]);

        // -1L sets every bit; invalidateAll at the end of the constructor overwrites it with 1L.
        dirtyFlags = -1L;

        this.root = (RelativeLayout) boundViews[0];
        this.root.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    /**
     * Clears the dirty flags.
     */
    @Override
    protected void executeBindings() {
        // No views are updated here; the call only marks the binding clean, so hasPendingBindings
        // returns false afterwards.
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    /**
     * Checks if this binding has pending updates.
     *
     * @return true if any bindings are pending, false otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }


    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }
}
