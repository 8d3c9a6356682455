/*
 * Holds the fixed set of views for a card layout as public final fields on a ViewDataBinding, so
 * callers reach them without lookups. A concrete subclass finds the views, casts them and passes
 * them up through the constructor, which hands the component, root and count to ViewDataBinding
 * first and then stores each view once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final RelativeLayout actionLayout;
    @NonNull
    public final TextView captionView;

    /**
     * bound is passed straight to ViewDataBinding as its local-field count; CardItemBinding passes
     * 0, as it observes no fields.
     */
    protected CardItemBaseBinding(Object component,
            View root,
            int bound,
            CardView cardView,
            LinearLayout headerLayout,
            TextView titleView,
            RelativeLayout footerLayout,
            LinearLayout contentLayout,
            TextView subtitleView,
            RelativeLayout actionLayout,
            TextView captionView) {
        super(component, root, bound);
        this.cardView = cardView;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.actionLayout = actionLayout;
        this.captionView = captionView;
    }
}
