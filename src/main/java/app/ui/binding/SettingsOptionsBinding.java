/*
 * Binds an inflated settings options layout: mapBindings gathers 22 views, slots 3 to 21 by view
 * id and slots 0 to 2 by tag, and the private constructor casts them into the inherited fields,
 * keeps slot 1 as its own root layout and binds a StatsRowsBinding include from slot 2 when
 * present. It then clears the consumed tags, links the root to this binding and calls
 * invalidateAll(); no expressions are bound, so executeBindings() only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.R;

public class SettingsOptionsBinding extends SettingsFormBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags;
    @Nullable
    private final StatsRowsBinding sectionBinding;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // This layout maps five option text slots (odd slots 11 to 19) and five radio buttons
        // (even slots 10 to 18), one more pair than the toolbar and pricing screens.
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.body, 4);
        viewIdMap.put(R.id.mdiIcon, 5);
        viewIdMap.put(R.id.pickerButton, 6);
        viewIdMap.put(R.id.primaryLayout, 7);
        viewIdMap.put(R.id.secondaryText, 8);
        viewIdMap.put(R.id.optionRadioGroup, 9);
        viewIdMap.put(R.id.leadingDescriptiveTextView, 10);
        viewIdMap.put(R.id.optionText1, 11);
        viewIdMap.put(R.id.horizontalDummyView, 12);
        viewIdMap.put(R.id.optionText2, 13);
        viewIdMap.put(R.id.topRightButton, 14);
        viewIdMap.put(R.id.optionText3, 15);
        viewIdMap.put(R.id.midIcon, 16);
        viewIdMap.put(R.id.optionText4, 17);
        viewIdMap.put(R.id.trailingIconDataTextView, 18);
        viewIdMap.put(R.id.optionText5, 19);
        viewIdMap.put(R.id.frontButton, 20);
        viewIdMap.put(R.id.trailingDescriptiveTextView, 21);
    }

    public SettingsOptionsBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 22, includedLayouts, viewIdMap));
    }

    private SettingsOptionsBinding(androidx.databinding.DataBindingComponent component, android.view.View root, Object[] bindings) {
        // Each slot is cast to the type the super constructor takes, e.g. slot 5 (R.id.mdiIcon) as
        // ImageView and slot 4 (R.id.body) as ScrollView; a view of another type throws
        // ClassCastException here.
        super(component, root, 0, (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.Button) bindings[21], (android.widget.RelativeLayout) bindings[7], (android.widget.TextView) bindings[8], (android.widget.LinearLayout) bindings[0], (android.widget.RadioButton) bindings[10], (android.widget.RadioButton) bindings[12], (android.widget.RadioButton) bindings[14], (android.widget.RadioButton) bindings[16], (android.widget.RadioButton) bindings[18], (android.widget.RadioGroup) bindings[9], (android.widget.Button) bindings[20], (android.widget.ScrollView) bindings[4], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[19], (androidx.appcompat.widget.Toolbar) bindings[3]);
        // -1 sets every bit, so the binding counts as dirty until executeBindings() clears it.
        dirtyFlags = -1L;
        // Slot 1 must be a LinearLayout; it stays private to this class.
        rootLayout = (LinearLayout) bindings[1];
        rootLayout.setTag(null);
        Object container = bindings[2];
        // A missing include in slot 2 leaves sectionBinding null rather than failing.
        sectionBinding = container != null ? StatsRowsBinding.bind((android.view.View) container) : null;
        // optionLayout is an inherited field; its tag and the one on slot 1 are cleared, and
        // setRootTag() then stores this binding on root.
        optionLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() runs only after every final field is assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the instance lock, the same lock hasPendingBindings() and invalidateAll() take.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Returns true while any flag bit is set, including right after construction.
     */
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
        // requestRebind() is called after the lock is released, so it never runs while holding it.
        requestRebind();
    }
}
