/*
 * Shows a bottom sheet with one row per FilterEnum value, each showing the filter's label and
 * description. Tapping a row dismisses the sheet and then passes that filter to the
 * FilterSelectedListener given to the constructor. The close button only dismisses, so the
 * listener is not called from it. The title comes from the linkRules string, upper-cased.
 */
package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xf.sig.R;
import com.xf.sig.activity.BaseActivity;
import com.xf.sig.moteur.filter.FilterEnum;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class FilterSheetDialog
extends BottomSheetDialog {
    private final BaseActivity activity;

    public FilterSheetDialog(BaseActivity baseActivity, FilterSelectedListener filterSelectedListener) {
        super(baseActivity, R.style.BottomSheetDialogTheme);
        // Both arguments are checked up front, so passing null for either throws before any view
        // is built.
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        Intrinsics.checkNotNullParameter(filterSelectedListener, "itemSelectedCallback");
        this.activity = baseActivity;
        this.setContentView(R.layout.sheet_filter);
        View view = this.findViewById(R.id.txt_title);
        Intrinsics.checkNotNull(view);
        TextView titleView = (TextView) view;
        String string = baseActivity.getString(R.string.linkRules);
        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.linkRules)");
        // Upper-cased with Locale.ROOT so the result does not depend on the device language.
        String string2 = string.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(string2, "toUpperCase(...)");
        titleView.setText(string2);
        View closeView = this.findViewById(R.id.close);
        Intrinsics.checkNotNull(closeView);
        PulseTextView pulseTextView = (PulseTextView) closeView;
        pulseTextView.setVisibility(0);
        FilterSheetDialog dialog = this;
        pulseTextView.setPulseClickListener(baseActivity, () -> FilterSheetDialog.dismissSheet(dialog));
        View containerView = this.findViewById(R.id.filter_list);
        Intrinsics.checkNotNull(containerView);
        ViewGroup container = (LinearLayout) containerView;
        // Rows are added in the enum's declaration order, and each click lambda captures its own
        // filterEnum.
        for (FilterEnum filterEnum : FilterEnum.values()) {
            FilterSheetDialog filterSheetDialog = this;
            container.addView(this.createFilterView(filterEnum, clickedView -> FilterSheetDialog.onFilterClicked(filterSheetDialog, filterSelectedListener, filterEnum, clickedView)));
        }
    }

    private static final void dismissSheet(FilterSheetDialog filterSheetDialog) {
        Intrinsics.checkNotNullParameter(filterSheetDialog, "this$0");
        filterSheetDialog.dismiss();
    }

    private static final void onFilterClicked(FilterSheetDialog filterSheetDialog, FilterSelectedListener filterSelectedListener, FilterEnum filterEnum, View view) {
        Intrinsics.checkNotNullParameter(filterSheetDialog, "this$0");
        Intrinsics.checkNotNullParameter(filterSelectedListener, "$itemSelectedCallback");
        Intrinsics.checkNotNullParameter(filterEnum, "$item");
        // Dismissal comes before the listener call, so the listener runs with the sheet already
        // closed.
        filterSheetDialog.dismiss();
        filterSelectedListener.onFilterSelected(filterEnum);
    }

    /**
     * Inflates item_filter without a parent and fills the label and description from the enum,
     * using the activity as context. It then attaches the given listener, and the caller adds the
     * returned view to the list.
     */
    private final View createFilterView(FilterEnum filterEnum, View.OnClickListener onClickListener) {
        View view = this.getLayoutInflater().inflate(R.layout.item_filter, null, false);
        ((TextView) view.findViewById(R.id.filter_label)).setText(filterEnum.getLabel(this.activity));
        ((TextView) view.findViewById(R.id.filter_description)).setText(filterEnum.getDescription(this.activity));
        view.setOnClickListener(onClickListener);
        Intrinsics.checkNotNullExpressionValue(view, "layout");
        return view;
    }

    /**
     * Receives the filter whose row was tapped.
     */
    public interface FilterSelectedListener {
        void onFilterSelected(FilterEnum filter);
    }
}
