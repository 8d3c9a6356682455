/*
 * Holds eight views of a card layout as public final fields, so callers reach them without further
 * lookups. A subclass resolves each view and passes it in through the constructor, and the
 * references never change afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardFormBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout detailText;
    @NonNull
    public final TextView footerLayout;
    @NonNull
    public final RelativeLayout leftLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    protected CardFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardViewIn, final LinearLayout contentLayoutIn, final TextView titleTextIn, final RelativeLayout leftLayoutIn, final LinearLayout actionLayoutIn, final TextView subtitleTextIn, final RelativeLayout detailTextIn, final TextView footerLayoutIn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardViewIn;
        this.contentLayout = contentLayoutIn;
        this.titleText = titleTextIn;
        this.leftLayout = leftLayoutIn;
        this.actionLayout = actionLayoutIn;
        this.subtitleText = subtitleTextIn;
        this.detailText = detailTextIn;
        this.footerLayout = footerLayoutIn;
    }
}
