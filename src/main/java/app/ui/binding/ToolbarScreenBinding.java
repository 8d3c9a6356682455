/*
 * Binds an inflated toolbar screen to ToolbarScreenBaseBinding: mapBindings collects 21 views,
 * slots 5 to 20 by view id and slots 0 to 4 by tag. The private constructor casts the slots into
 * the base fields, keeps slot 1 as a private root layout, binds the StatsRowsBinding and
 * DetailPanelBinding includes in slots 3 and 4 when present, clears the consumed tags and calls
 * invalidateAll(). Without bound expressions, the only state is the dirty flag, which
 * invalidateAll() sets, executeBindings() clears and hasPendingBindings() reads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.R;

public class ToolbarScreenBinding extends ToolbarScreenBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags;
    @Nullable
    private final StatsRowsBinding sectionBinding;
    @Nullable
    private final DetailPanelBinding chipBinding;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        viewIdMap.put(R.id.toolbar, 5);
        viewIdMap.put(R.id.appBar, 6);
        viewIdMap.put(R.id.body, 7);
        viewIdMap.put(R.id.primaryLayout, 8);
        viewIdMap.put(R.id.secondaryText, 9);
        viewIdMap.put(R.id.optionRadioGroup, 10);
        viewIdMap.put(R.id.leadingDescriptiveTextView, 11);
        viewIdMap.put(R.id.optionText1, 12);
        viewIdMap.put(R.id.horizontalDummyView, 13);
        viewIdMap.put(R.id.optionText2, 14);
        viewIdMap.put(R.id.topRightButton, 15);
        viewIdMap.put(R.id.optionText3, 16);
        viewIdMap.put(R.id.midIcon, 17);
        viewIdMap.put(R.id.optionText4, 18);
        viewIdMap.put(R.id.frontButton, 19);
        viewIdMap.put(R.id.trailingDescriptiveTextView, 20);
    }

    public ToolbarScreenBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 21, includedLayouts, viewIdMap));
    }

    private ToolbarScreenBinding(androidx.databinding.DataBindingComponent component, android.view.View root, Object[] bindings) {
        // Example: slot 6 (R.id.appBar) becomes coordinatorLayout, slot 20
        // (R.id.trailingDescriptiveTextView) saveButton and slot 0 sectionLayout; any slot holding
        // another view type throws ClassCastException.
        super(component, root, 0, (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6], (android.widget.Button) bindings[20], (android.widget.RelativeLayout) bindings[8], (android.widget.LinearLayout) bindings[2], (android.widget.TextView) bindings[9], (android.widget.LinearLayout) bindings[0], (android.widget.RadioButton) bindings[11], (android.widget.RadioButton) bindings[13], (android.widget.RadioButton) bindings[15], (android.widget.RadioButton) bindings[17], (android.widget.RadioGroup) bindings[10], (android.widget.Button) bindings[19], (androidx.core.widget.NestedScrollView) bindings[7], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[18], (androidx.appcompat.widget.Toolbar) bindings[5]);
        // -1 marks every bit dirty until executeBindings() clears it.
        dirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[1];
        rootLayout.setTag(null);
        Object sectionNode = bindings[3];
        // Each include is bound only if its slot is filled; otherwise the field stays null.
        sectionBinding = sectionNode != null ? StatsRowsBinding.bind((android.view.View) sectionNode) : null;
        Object chipNode = bindings[4];
        chipBinding = chipNode != null ? DetailPanelBinding.bind((android.view.View) chipNode) : null;
        // bodyLayout (slot 2) and sectionLayout (slot 0) were found by tag, so their tags are
        // cleared along with rootLayout's.
        bodyLayout.setTag(null);
        sectionLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() runs only after every final field is assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The lock is shared with hasPendingBindings() and invalidateAll(), so a check never sees
        // a half-done update of the long flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind() runs after the lock is released and leads ViewDataBinding to call
        // executeBindings().
        requestRebind();
    }
}
