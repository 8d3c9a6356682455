/*
 * Concrete binding for a settings or filter screen whose typed fields live in
 * FilterScreenBaseBinding. mapBindings fills 23 slots: 11 to 22 through the ids listed below and 0
 * to 10 otherwise. The constructor hands 17 views to the base class, keeps slot 1 as a private
 * LinearLayout and wraps one stats include and four detail panel includes when present. It then
 * makes six setTag(null) calls, attaches itself to the root and schedules a rebind that only
 * resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xf.smcp.R;

public class SettingsBindingImpl extends FilterScreenBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Initialized in its declaration, which runs before the static block below, so the puts always
     * see a non-null array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.coordinator, 12);
        sViewsWithIds.put(R.id.icon, 13);
        sViewsWithIds.put(R.id.toolb, 14);
        sViewsWithIds.put(R.id.categories, 15);
        sViewsWithIds.put(R.id.sortRadioGroup, 16);
        sViewsWithIds.put(R.id.rbSortByDate, 17);
        sViewsWithIds.put(R.id.rbSortByName, 18);
        sViewsWithIds.put(R.id.rbSortBySort, 19);
        sViewsWithIds.put(R.id.rbSortByDuration, 20);
        sViewsWithIds.put(R.id.clearButton, 21);

        sViewsWithIds.put(R.id.body, 22);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final StatsRowsBinding statsRows;
    @Nullable
    private final DetailPanelBinding detailOne;
    @Nullable
    private final DetailPanelBinding detailTwo;
    @Nullable
    private final DetailPanelBinding detailThree;
    @Nullable
    private final DetailPanelBinding detailFour;
    /**
     * -1 marks every bit dirty from field initialization until the constructor's invalidateAll
     * lowers it to 1; only executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;

    public SettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private SettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots are not passed in index order; the base constructor's argument order decides. It
        // starts with slot 12 under the coordinator id and ends with slot 11 under the toolbar id,
        // and slot 0, the root, goes in as a LinearLayout.
        super(bindingComponent, root, 0
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[12]
                , (android.widget.Button) bindings[22]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[15]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.RadioButton) bindings[17]
                , (android.widget.RadioButton) bindings[18]
                , (android.widget.RadioButton) bindings[19]
                , (android.widget.RadioButton) bindings[20]
                , (android.widget.RadioGroup) bindings[16]
                , (android.widget.Button) bindings[21]
                , (androidx.core.widget.NestedScrollView) bindings[13]
                , (androidx.appcompat.widget.Toolbar) bindings[11]);
        // Slot 1 is not listed in sViewsWithIds and is not passed to the base class; it is kept
        // only in this private field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        // Slots 6 to 10 are optional includes. Each is bound only when its view exists, and the
        // four detail panels share one binding type.
        this.statsRows = bindings[6] != null ? StatsRowsBinding.bind((android.view.View) bindings[6]) : null;
        this.detailOne = bindings[7] != null ? DetailPanelBinding.bind((android.view.View) bindings[7]) : null;
        this.detailTwo = bindings[8] != null ? DetailPanelBinding.bind((android.view.View) bindings[8]) : null;
        this.detailThree = bindings[9] != null ? DetailPanelBinding.bind((android.view.View) bindings[9]) : null;
        this.detailFour = bindings[10] != null ? DetailPanelBinding.bind((android.view.View) bindings[10]) : null;
        this.bodyLayout.setTag(null);
        this.tagLayout.setTag(null);
        this.filterLayout.setTag(null);
        this.listLayout.setTag(null);
        this.sortLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * No bound expressions exist, so running the bindings amounts to clearing the flag under the
     * same lock that invalidateAll and hasPendingBindings use.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
