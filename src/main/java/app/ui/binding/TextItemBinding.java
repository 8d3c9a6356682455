/*
 * Binds a text row rooted at a CardView. mapBindings fills a 6-slot array, and the private
 * constructor casts slots 2 to 5 into the inherited fields, keeps the root card privately and
 * wraps slot 1 in a SimpleLinearBinding. dirtyFlags is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.sig.R;

public class TextItemBinding extends TextItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // Four R.id names map to slots 2 to 5; slot 0 (the root) and slot 1 (the include) are
        // found by tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rowLayout, 2);
        viewsWithIds.put(R.id.leftText, 3);
        viewsWithIds.put(R.id.txt_title, 4);
        viewsWithIds.put(R.id.splitButton, 5);
    }

    @NonNull
    private final CardView cardView;
    @Nullable
    private final SimpleLinearBinding includedBinding;
    private long dirtyFlags;

    public TextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By position, leftText takes slot 3, contentLayout slot 2 (rowLayout), rightText slot 4
        // (txt_title) and iconView slot 5 (splitButton). All four must be TextViews except
        // contentLayout, which must be a RelativeLayout.
        super(bindingComponent, root, 0, (TextView) bindings[3], (RelativeLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        this.includedBinding = bindings[1] != null ? SimpleLinearBinding.bind((View) bindings[1]) : null;
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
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
