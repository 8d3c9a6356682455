/*
 * Abstract data-binding base for a survey item holding an included title binding, a title text, an
 * icon and a nested TripleTextBaseBinding panel. A subclass builds the nested bindings and passes
 * them in along with its field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SurveyItemBaseBinding extends ViewDataBinding {

    /**
     * View Bindings
     */
    @NonNull
    public final ItemTitleBinding yesNoNeutral;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView icon;

    /**
     * A child data binding, not a view; SurveyItemBinding registers it as contained and executes
     * it with its own bindings.
     */
    @NonNull
    public final TripleTextBaseBinding detailPanel;


    /**
     * Creates the binding with all view components.
     */
    protected SurveyItemBaseBinding(Object dataBindingComponent, View root, int localFieldCount, ItemTitleBinding yesNoNeutral, TextView title, ImageView icon, TripleTextBaseBinding detailPanel) {
        super(dataBindingComponent, root, localFieldCount);

        this.yesNoNeutral = yesNoNeutral;
        this.title = title;
        this.icon = icon;
        this.detailPanel = detailPanel;
    }
}
