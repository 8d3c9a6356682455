/*
 * Abstract data-binding base holding four text views, a container, two rows and two more labels. A
 * subclass builds it with its views and field count; the constructor passes the first three
 * arguments to ViewDataBinding and only stores the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class QuadTextBaseBinding extends ViewDataBinding {

    /*
     * View Bindings
     */
    @NonNull
    public final TextView titleText, descriptionText, statusText, fourthLabel;

    /**
     * Named root, but it is assigned the container argument, not the root View passed to the
     * superclass.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final TextView iconView;

    @NonNull
    public final LinearLayout actionContainer;

    @NonNull
    public final TextView labelTwo;


    /**
     * Creates the binding with all view components.
     */
    protected QuadTextBaseBinding(Object dataBindingComponent, View root, int localFieldCount, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, RelativeLayout container, LinearLayout firstRow, TextView labelOne, LinearLayout secondRow, TextView labelTwo) {
        super(dataBindingComponent, root, localFieldCount);

        this.titleText = firstLabel;
        this.descriptionText = secondLabel;
        this.statusText = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.root = container;
        this.firstRow = firstRow;
        // labelOne is stored in iconView and secondRow in actionContainer, so callers must follow
        // the parameter order, not the field names.
        this.iconView = labelOne;
        this.actionContainer = secondRow;
        this.labelTwo = labelTwo;
    }
}
