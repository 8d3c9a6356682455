/*
 * Abstract data-binding base that holds three text views passed in by a subclass, after handing
 * the component, root and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBaseBinding extends ViewDataBinding {


    /*
     * View Bindings
     */
    @NonNull
    public final TextView firstText, secondText, thirdText;


    /**
     * Creates the binding with all view components.
     */
    protected TripleTextBaseBinding(Object dataBindingComponent, View root, int localFieldCount, TextView firstText, TextView secondText, TextView thirdText) {
        super(dataBindingComponent, root, localFieldCount);

        // The subclass decides which mapped slot fills each field; TripleTextBinding passes slot 2
        // as firstText.
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
