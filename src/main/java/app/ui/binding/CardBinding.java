/*
 * Concrete data binding for a card layout. The public constructor has ViewDataBinding.mapBindings
 * collect nine view slots from the inflated tree using VIEW_MAP. The private constructor then
 * casts those slots into the base-class fields, binds an optional header and tags the root. The
 * single dirtyFlags long is read and written under this object's lock: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.xf.sig.R;

public class CardBinding extends CardBaseBinding {

    /*
     * Properties
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEW_MAP;
    static {
        INCLUDES = null;
        // Maps view ids to slots 2 to 8 of the array that mapBindings returns; slots 0 and 1 get
        // no entry in this map.
        VIEW_MAP = new SparseIntArray();

        VIEW_MAP.put(R.id.rowLayout, 2);
        VIEW_MAP.put(R.id.leftText, 3);
        VIEW_MAP.put(R.id.aboutLabel, 4);
        VIEW_MAP.put(R.id.splitButton, 5);
        VIEW_MAP.put(R.id.rowLabels, 6);
        VIEW_MAP.put(R.id.aboutSummary, 7);
        VIEW_MAP.put(R.id.aboutImage, 8);
    }

    @NonNull
    private final CardView cardView;

    private long dirtyFlags;

    @Nullable
    private final SimpleLinearBinding headerBinding;


    /**
     * Creates the binding instance for the given view.
     */
    public CardBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // 9 is the slot count, so indexes 0 to 8 are valid in the array that the private
        // constructor reads.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 9, INCLUDES, VIEW_MAP));
    }

    /*
     * Methods
     */

    /**
     * Assigns the mapped views to their fields and binds the included header.
     */
    private CardBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] boundViews) {
        // The slot order differs from the base parameter order. For example, slot 8 (aboutImage)
        // becomes the image and slot 3 (leftText) the title text.
        super(dataBindingComponent, root, 0,
                (ImageView) boundViews[8],
                (TextView) boundViews[3],
                (TextView) boundViews[7],
                (RelativeLayout) boundViews[2],
                (LinearLayout) boundViews[6],
                (TextView) boundViews[4],
                (TextView) boundViews[5]);

        // -1L sets every bit; invalidateAll at the end of the constructor overwrites it with 1L.
        dirtyFlags = -1L;

        // The header is bound only when slot 1 holds a view; otherwise headerBinding stays null.
        headerBinding = boundViews[1] != null ? SimpleLinearBinding.bind((View) boundViews[1]) : null;

        cardView = (CardView) boundViews[0];
        cardView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    /**
     * Clears the dirty flags.
     */
    @Override
    protected void executeBindings() {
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
            // Any non-zero value makes hasPendingBindings return true until executeBindings runs.
            dirtyFlags = 1L;
        }

        requestRebind();
    }
}
