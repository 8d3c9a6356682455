/*
 * Binds a detail panel layout rooted at a CoordinatorLayout. mapBindings fills an 18-slot array,
 * and the private constructor casts slots into the sixteen inherited fields, wrapping slots 5 and
 * 6 in ActionBarBinding and slot 7 in ItemPlayerAltBinding. Slot 4 goes into a StatsRowsBinding
 * kept privately. dirtyFlags is the only mutable state: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DetailPanelBinding2 extends DetailPanelBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // Thirteen ids map to slots 5 to 17, and slots 0 to 4 are filled from tags. The four plain
        // views among them, slots 0 to 3, have their tags cleared below.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131296577, 5);
        viewsWithIds.put(2131296576, 6);
        viewsWithIds.put(2131296598, 7);
        viewsWithIds.put(2131296853, 8);
        viewsWithIds.put(2131296844, 9);
        viewsWithIds.put(2131296539, 10);
        viewsWithIds.put(2131297013, 11);
        viewsWithIds.put(2131296582, 12);
        viewsWithIds.put(2131296795, 13);
        viewsWithIds.put(2131296811, 14);
        viewsWithIds.put(2131296716, 15);
        viewsWithIds.put(2131296993, 16);
        viewsWithIds.put(2131296597, 17);
    }

    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    @Nullable
    private final StatsRowsBinding includedBinding;
    private long dirtyFlags;

    public DetailPanelBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    private DetailPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 becomes topPanel and slot 5 bottomPanel, slot 10 rootLayout, slot 3 centerColumn
        // and slot 2 rightColumn, while leftColumn comes from id slot 16. Each included binding is
        // built only when its slot holds a view; otherwise null is passed in.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[10], (LinearLayout) bindings[1], bindings[6] != null ? ActionBarBinding.bind((View) bindings[6]) : null, bindings[5] != null ? ActionBarBinding.bind((View) bindings[5]) : null, (TextView) bindings[12], (FloatingActionButton) bindings[17], bindings[7] != null ? ItemPlayerAltBinding.bind((View) bindings[7]) : null, (Button) bindings[15], (TextView) bindings[13], (Button) bindings[14], (NestedScrollView) bindings[9], (RelativeLayout) bindings[8], (LinearLayout) bindings[16], (LinearLayout) bindings[3], (LinearLayout) bindings[2], (Toolbar) bindings[11]);
        this.dirtyFlags = -1L;
        this.buttonLayout.setTag(null);
        // Slot 0 is the layout root and must be present, since setTag is called on it next.
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.includedBinding = bindings[4] != null ? StatsRowsBinding.bind((View) bindings[4]) : null;
        this.centerColumn.setTag(null);
        this.rightColumn.setTag(null);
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
