package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xf.sig.R;

public class SurveyItemBinding extends SurveyItemBaseBinding {

    /*
     * Properties
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEW_MAP;

    static {
        VIEW_MAP = new SparseIntArray();

        // The array has six slots. The include sitting inside the view at slot 1 is bound into
        // slot 3, which the constructor reads as the detail panel.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(1,
                new String[]{"include_yes_neutral_no"},
                new int[]{3},
                new int[]{2131492988});

        // These ids place views without their own binding into slots 2, 4 and 5.
        VIEW_MAP.put(R.id.bottomSheetTitle, 2);
        VIEW_MAP.put(R.id.message, 4);
        VIEW_MAP.put(2131296572, 5);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final LinearLayout footerRow;

    private long pendingFlags;

    /**
     * Creates the binding instance for the given view.
     */
    public SurveyItemBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // The size 6 must match the one given to INCLUDES, since the constructor reads slots up to
        // 5.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 6, INCLUDES, VIEW_MAP));
    }

    /*
     * Methods
     */

    /**
     * Assigns the mapped views to their fields and attaches the included binding.
     */
    private SurveyItemBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] boundViews) {
        // Slot 2 may be empty, and then the title binding is null. The other slots are cast
        // without a check.
        super(dataBindingComponent, root, 1,
                boundViews[2] != null ? ItemTitleBinding.bind((View) boundViews[2]) : null,
                (TextView) boundViews[4],
                (ImageView) boundViews[5],
                (TripleTextBaseBinding) boundViews[3]);

        // All bits stay set until invalidateAll below replaces the value.
        pendingFlags = -1L;

        rootLayout = (RelativeLayout) boundViews[0];
        rootLayout.setTag(null);
        footerRow = (LinearLayout) boundViews[1];
        footerRow.setTag(null);

        // Makes this binding the container of detailPanel.
        setContainedBinding(detailPanel);
        setRootTag(root);

        invalidateAll();
    }

    /**
     * Clears the pending flags and executes the included binding.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }

        // Flags are cleared first, then the include runs its own pending bindings.
        ViewDataBinding.executeBindingsOn(detailPanel);
    }

    /**
     * Checks if this binding or the included one has pending updates.
     *
     * @return true if any bindings are pending, false otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }

        // The lock is released before detailPanel is asked, so this lock is never held while the
        // include is queried.
        return detailPanel.hasPendingBindings();
    }


    /**
     * Marks this binding and the included one dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as dirty, because hasPendingBindings only tests for
            // nonzero.
            pendingFlags = 2L;
        }

        detailPanel.invalidateAll();

        requestRebind();
    }
}
