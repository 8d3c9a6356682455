/*
 * Holds five views of a coordinator list layout (the coordinator, header and footer rows, the
 * recycler and the toolbar) as public final fields. All are declared non-null and set once through
 * a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CoordinatorListBaseBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinatorRoot;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * A subclass casting its slots must follow this parameter order: coordinator, header,
     * recycler, footer, toolbar.
     */
    protected CoordinatorListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, final CoordinatorLayout coordinatorRootIn, final LinearLayout headerLayoutIn, final RecyclerView recyclerViewIn, final LinearLayout footerLayoutIn, final Toolbar toolbarIn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorRoot = coordinatorRootIn;
        this.headerLayout = headerLayoutIn;
        this.recyclerView = recyclerViewIn;
        this.footerLayout = footerLayoutIn;
        this.toolbar = toolbarIn;
    }
}
