package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xf.sig.R;

public class TripleTextBinding extends TripleTextBaseBinding {

    /*
     * Properties
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEW_MAP;

    static {
        // There are no included layouts. Three ids map into slots 1 to 3, and slot 0 is the root.
        INCLUDES = null;
        VIEW_MAP = new SparseIntArray();

        VIEW_MAP.put(R.id.yesButton, 1);
        VIEW_MAP.put(R.id.neutralButton, 2);
        VIEW_MAP.put(R.id.noButton, 3);
    }

    @NonNull
    private final RelativeLayout root;

    private long dirtyFlags;


    /**
     * Creates the binding instance for the given view.
     */
    public TripleTextBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // The size 4 covers slots 0 to 3.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, INCLUDES, VIEW_MAP));
    }

    /*
     * Methods
     */

    /**
     * Assigns the mapped views to their fields.
     */
    private TripleTextBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] boundViews) {
        // Slot order differs from field order: firstText comes from slot 2, secondText from slot 3
        // and thirdText from slot 1.
        super(dataBindingComponent, root, 0, (TextView) boundViews[2], (TextView) boundViews[3], (TextView) boundViews[1]);

        // All bits stay set until invalidateAll below replaces them with 1.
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
        synchronized (this) {
            // There are no expressions to apply, so executing only clears the flag.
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

        // There is no included binding to ask.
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
