/*
 * Binds the list item layout, whose root is a LinearLayout. mapBindings fills an 11-slot array,
 * and the private constructor casts ten slots into the inherited fields and wraps slot 1 in a
 * LinearRootBinding. dirtyFlags tracks pending work: invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings reads it.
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
import androidx.databinding.DataBindingComponent;

import com.xf.sig.R;

public class ListItemBinding extends ListItemBaseBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // Nine ids map to slots 2 to 10, some by R.id name and some by number; slots 0 and 1 are
        // found by tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.card_header, 2);
        viewsWithIds.put(2131296558, 3);
        viewsWithIds.put(2131296350, 4);
        viewsWithIds.put(R.id.txt_title, 5);
        viewsWithIds.put(2131296464, 6);
        viewsWithIds.put(2131296795, 7);
        viewsWithIds.put(2131296796, 8);
        viewsWithIds.put(2131296718, 9);
        viewsWithIds.put(2131296839, 10);
    }

    private long dirtyFlags;
    @Nullable
    private final LinearRootBinding includedBinding;

    public ListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private ListItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The root in slot 0 becomes contentLayout. card_header (slot 2) becomes footerLayout,
        // slot 3 headerLayout and txt_title (slot 5) detailText.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (LinearLayout) bindings[0], (TextView) bindings[6], (RelativeLayout) bindings[3], (TextView) bindings[9], (RelativeLayout) bindings[2], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        this.contentLayout.setTag(null);
        // Built only if slot 1 holds a view; otherwise null.
        this.includedBinding = bindings[1] != null ? LinearRootBinding.bind((View) bindings[1]) : null;
        setRootTag(root);
        // Leaves dirtyFlags at 1, so hasPendingBindings is true until the scheduled
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
