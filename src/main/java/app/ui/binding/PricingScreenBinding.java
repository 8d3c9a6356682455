/*
 * Binds an inflated pricing layout to PricingScreenBaseBinding. The public constructor has
 * mapBindings collect 27 views into an array: slots 11 to 26 by view id, the rest by layout tag.
 * The private constructor casts slots into the base fields, keeps slot 1 as its own root layout,
 * binds a StatsRowsBinding and four DetailPanelBinding includes where present, clears the tags it
 * consumed and calls invalidateAll(). No expressions are bound, and the dirty flag is only ever
 * set to -1, 1 or 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.R;

public class PricingScreenBinding extends PricingScreenBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags;
    @Nullable
    private final StatsRowsBinding sectionBinding;
    @Nullable
    private final DetailPanelBinding chipBindingA;
    @Nullable
    private final DetailPanelBinding chipBindingB;
    @Nullable
    private final DetailPanelBinding chipBindingC;
    @Nullable
    private final DetailPanelBinding chipBindingD;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slot numbers start at 11 because slots 0 to 10 belong to tagged views: the list layout,
        // the root layout, four containers and five includes.
        viewIdMap.put(R.id.toolbar, 11);
        viewIdMap.put(R.id.appBar, 12);
        viewIdMap.put(R.id.body, 13);
        viewIdMap.put(R.id.primaryLayout, 14);
        viewIdMap.put(R.id.secondaryText, 15);
        viewIdMap.put(R.id.optionRadioGroup, 16);
        viewIdMap.put(R.id.leadingDescriptiveTextView, 17);
        viewIdMap.put(R.id.optionText1, 18);
        viewIdMap.put(R.id.horizontalDummyView, 19);
        viewIdMap.put(R.id.optionText2, 20);
        viewIdMap.put(R.id.topRightButton, 21);
        viewIdMap.put(R.id.optionText3, 22);
        viewIdMap.put(R.id.midIcon, 23);
        viewIdMap.put(R.id.optionText4, 24);
        viewIdMap.put(R.id.frontButton, 25);
        viewIdMap.put(R.id.trailingDescriptiveTextView, 26);
    }

    public PricingScreenBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 27, includedLayouts, viewIdMap));
    }

    private PricingScreenBinding(androidx.databinding.DataBindingComponent component, android.view.View root, Object[] bindings) {
        // Mapping example: slot 12 (R.id.appBar) becomes coordinatorLayout, slot 26
        // (R.id.trailingDescriptiveTextView) becomes saveButton and slot 25 (R.id.frontButton)
        // becomes applyButton.
        super(component, root, 0, (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[12], (android.widget.Button) bindings[26], (android.widget.RelativeLayout) bindings[14], (android.widget.LinearLayout) bindings[2], (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[5], (android.widget.TextView) bindings[15], (android.widget.LinearLayout) bindings[0], (android.widget.RadioButton) bindings[17], (android.widget.RadioButton) bindings[19], (android.widget.RadioButton) bindings[21], (android.widget.RadioButton) bindings[23], (android.widget.RadioGroup) bindings[16], (android.widget.Button) bindings[25], (androidx.core.widget.NestedScrollView) bindings[13], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[24], (androidx.appcompat.widget.Toolbar) bindings[11]);
        // -1 marks every bit dirty until executeBindings() clears it.
        dirtyFlags = -1L;
        // Slot 1 is cast directly, so it must be a LinearLayout; rootLayout is private and not
        // exposed through the base class.
        rootLayout = (LinearLayout) bindings[1];
        rootLayout.setTag(null);
        Object sectionNode = bindings[6];
        sectionBinding = sectionNode != null ? StatsRowsBinding.bind((android.view.View) sectionNode) : null;
        // Each of slots 7 to 10 is checked on its own, so one missing panel leaves only its own
        // field null.
        Object chipNodeA = bindings[7];
        chipBindingA = chipNodeA != null ? DetailPanelBinding.bind((android.view.View) chipNodeA) : null;
        Object chipNodeB = bindings[8];
        chipBindingB = chipNodeB != null ? DetailPanelBinding.bind((android.view.View) chipNodeB) : null;
        Object chipNodeC = bindings[9];
        chipBindingC = chipNodeC != null ? DetailPanelBinding.bind((android.view.View) chipNodeC) : null;
        Object chipNodeD = bindings[10];
        chipBindingD = chipNodeD != null ? DetailPanelBinding.bind((android.view.View) chipNodeD) : null;
        // Clears the tags on slots 2 to 5 and 0, the tagged views now held as fields.
        bodyLayout.setTag(null);
        filterLayout.setTag(null);
        sortLayout.setTag(null);
        tagLayout.setTag(null);
        listLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() runs only after every final field is assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * True right after construction, since invalidateAll() has left the flag at 1 until
     * executeBindings() runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
            return false;
        }
    }

    /**
     * Sets the flag under the lock and then calls requestRebind() outside it, asking
     * ViewDataBinding for a rebind that ends in executeBindings().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
