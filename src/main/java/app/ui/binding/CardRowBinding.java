/*
 * Binds the card row layout to CardRowBaseBinding. mapBindings walks the root into a 10-slot
 * array, and the private constructor casts slots into the inherited fields, building included
 * bindings from slots 3 and 2 when present. dirtyFlags is the only mutable state: it is set to 1
 * by invalidateAll, reset to 0 by executeBindings and read by hasPendingBindings.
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

import com.xf.sig.R;

public class CardRowBinding extends CardRowBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // The six ids take slots 4 to 9. Slots 0 to 3, the root card, the action layout and two
        // includes, come from tags, which is why the array size is 10.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.card_header, 4);
        viewsWithIds.put(R.id.card_detail, 5);
        viewsWithIds.put(R.id.card_content, 6);
        viewsWithIds.put(R.id.card_title, 7);
        viewsWithIds.put(R.id.card_subtitle, 8);
        viewsWithIds.put(R.id.txt_title, 9);
    }

    private long dirtyFlags;
    @Nullable
    private final SimpleLinearBinding includedBinding;
    @Nullable
    private final DetailPanelBinding includedSubBinding;

    public CardRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private CardRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (card_header) goes to leftLayout and slot 9 (txt_title) to footerLayout. A view
        // of a different class in any slot makes its cast throw.
        super(bindingComponent, root, 0, (CardView) bindings[0], (LinearLayout) bindings[6], (TextView) bindings[7], (RelativeLayout) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[8], (RelativeLayout) bindings[5], (TextView) bindings[9]);
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        this.includedBinding = bindings[3] != null ? SimpleLinearBinding.bind((View) bindings[3]) : null;
        this.includedSubBinding = bindings[2] != null ? DetailPanelBinding.bind((View) bindings[2]) : null;
        this.actionLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1, so hasPendingBindings answers true until the scheduled
        // executeBindings resets it.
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
