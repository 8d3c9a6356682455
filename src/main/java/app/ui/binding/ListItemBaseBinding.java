/*
 * Holds ten views of a list item layout (an icon, a content row, two RelativeLayout rows and six
 * TextViews) as public final fields. Each is declared non-null and set once by a subclass
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    /**
     * The constructor's order (icon, content, title, header, subtitle, footer, value, label, hint,
     * detail) differs from the field order. A subclass must cast its slots to match, and every
     * argument is stored exactly as given. Since six parameters are TextViews, a misordered one is
     * not caught by any cast.
     */
    protected ListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImageIn, final LinearLayout contentLayoutIn, final TextView titleTextIn, final RelativeLayout headerLayoutIn, final TextView subtitleTextIn, final RelativeLayout footerLayoutIn, final TextView valueTextIn, final TextView labelTextIn, final TextView hintTextIn, final TextView detailTextIn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImageIn;
        this.contentLayout = contentLayoutIn;
        this.titleText = titleTextIn;
        this.headerLayout = headerLayoutIn;
        this.subtitleText = subtitleTextIn;
        this.footerLayout = footerLayoutIn;
        this.valueText = valueTextIn;
        this.labelText = labelTextIn;
        this.hintText = hintTextIn;
        this.detailText = detailTextIn;
    }
}
