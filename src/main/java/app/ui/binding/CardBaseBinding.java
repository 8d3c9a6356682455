/*
 * Abstract data-binding base that holds typed references to a card's image, two texts, container,
 * label row and two label views. A subclass supplies the views and a local field count, and the
 * count goes on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding extends ViewDataBinding {

    /**
     * View Bindings
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText, summaryText;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final LinearLayout row;

    @NonNull
    public final TextView labelOne, iconView;


    /**
     * Creates the binding with all view components.
     */
    protected CardBaseBinding(Object dataBindingComponent, View root, int localFieldCount, ImageView icon, TextView titleText, TextView subtitleText, RelativeLayout container, LinearLayout labelsRow, TextView labelOne, TextView labelTwo) {
        // CardBinding passes 0 as the field count.
        super(dataBindingComponent, root, localFieldCount);

        this.imageView = icon;
        this.titleText = titleText;
        this.summaryText = subtitleText;
        this.container = container;
        this.row = labelsRow;
        this.labelOne = labelOne;
        // The parameter labelTwo lands in iconView and subtitleText in summaryText, so callers
        // must follow the parameter order, not the field names.
        this.iconView = labelTwo;
    }
}
