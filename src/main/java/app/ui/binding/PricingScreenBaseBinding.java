/*
 * Declares the views of a pricing screen as public final, non-null fields on a ViewDataBinding:
 * the same containers, radio group, four radio buttons and two buttons as the filter screen, plus
 * four text views (labelView, valueView, hintView, summaryView). PricingScreenBinding casts views
 * out of its mapped array and passes them to the protected constructor in parameter order, and the
 * constructor lets ViewDataBinding initialise before it assigns each field exactly once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class PricingScreenBaseBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final LinearLayout sortLayout;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout listLayout;
    /**
     * In PricingScreenBinding the four radio buttons come from slots 17, 19, 21 and 23, while the
     * text views come from slots 18, 20, 22 and 24.
     */
    @NonNull
    public final RadioButton firstOptionButton;
    @NonNull
    public final RadioButton secondOptionButton;
    @NonNull
    public final RadioButton thirdOptionButton;
    @NonNull
    public final RadioButton fourthOptionButton;
    @NonNull
    public final RadioGroup optionGroup;
    @NonNull
    public final Button applyButton;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * labelView, valueView, hintView and summaryView are set from the slots mapped to
     * R.id.optionText1 through R.id.optionText4.
     */
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView summaryView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Twenty-one views follow in a fixed positional order; types repeat (five LinearLayouts, four
     * RadioButtons, four extra TextViews besides titleView), so a reordered argument in the caller
     * still compiles but lands in the wrong field.
     */
    protected PricingScreenBaseBinding(Object component,
            View root,
            int bound,
            CoordinatorLayout coordinatorLayout,
            Button saveButton,
            RelativeLayout headerLayout,
            LinearLayout bodyLayout,
            LinearLayout filterLayout,
            LinearLayout sortLayout,
            LinearLayout tagLayout,
            TextView titleView,
            LinearLayout listLayout,
            RadioButton firstOptionButton,
            RadioButton secondOptionButton,
            RadioButton thirdOptionButton,
            RadioButton fourthOptionButton,
            RadioGroup optionGroup,
            Button applyButton,
            NestedScrollView scrollView,
            TextView labelView,
            TextView valueView,
            TextView hintView,
            TextView summaryView,
            Toolbar toolbar) {
        super(component, root, bound);
        this.coordinatorLayout = coordinatorLayout;
        this.saveButton = saveButton;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.tagLayout = tagLayout;
        this.titleView = titleView;
        this.listLayout = listLayout;
        this.firstOptionButton = firstOptionButton;
        this.secondOptionButton = secondOptionButton;
        this.thirdOptionButton = thirdOptionButton;
        this.fourthOptionButton = fourthOptionButton;
        this.optionGroup = optionGroup;
        this.applyButton = applyButton;
        this.scrollView = scrollView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.summaryView = summaryView;
        this.toolbar = toolbar;
    }
}
