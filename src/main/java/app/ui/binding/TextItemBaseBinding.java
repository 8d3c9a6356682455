/*
 * Holds four views of a text row as public final fields, set once by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final TextView iconView;

    /**
     * The last parameter, named titleTextIn, is stored in iconView, which is declared as a
     * TextView; the first three go to leftText, contentLayout and rightText.
     */
    protected TextItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView leftTextIn, final RelativeLayout contentLayoutIn, final TextView rightTextIn, final TextView titleTextIn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftText = leftTextIn;
        this.contentLayout = contentLayoutIn;
        this.rightText = rightTextIn;
        this.iconView = titleTextIn;
    }
}
