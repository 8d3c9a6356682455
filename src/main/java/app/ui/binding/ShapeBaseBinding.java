/*
 * Abstract data-binding base for a layout with a label, a badge, a shapeable avatar image, a
 * LinearLayoutCompat row and a RelativeLayout container. ShapeBinding supplies these views from
 * its mapped slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeBaseBinding extends ViewDataBinding {

    /*
     * View Bindings
     */
    @NonNull
    public final TextView label, badge;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final LinearLayoutCompat contentRow;

    @NonNull
    public final RelativeLayout container;


    /**
     * Creates the binding with all view components.
     */
    protected ShapeBaseBinding(Object dataBindingComponent, View root, int localFieldCount, TextView label, ShapeableImageView avatar, LinearLayoutCompat contentRow, RelativeLayout container, TextView badge) {
        super(dataBindingComponent, root, localFieldCount);

        // Stores each view as given. The badge is the last constructor argument, although it is
        // declared alongside label.
        this.label = label;
        this.avatar = avatar;
        this.contentRow = contentRow;
        this.container = container;
        this.badge = badge;
    }
}
