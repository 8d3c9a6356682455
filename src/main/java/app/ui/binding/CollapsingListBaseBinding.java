/*
 * Exposes the views of a collapsing-toolbar list screen (toolbar layout, recycler, avatar,
 * floating button and a BlockView) as public final fields that a subclass constructor sets once.
 * blockView is the only field marked @Nullable, so callers must check it before use; the others
 * are declared non-null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.xf.smcp.ui.widget.BlockView;

public abstract class CollapsingListBaseBinding extends ViewDataBinding {

    @Nullable
    public final BlockView blockView;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final FloatingActionButton fabButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The first three arguments go to ViewDataBinding unchanged; the six views are stored in the
     * order received with no checks.
     */
    protected CollapsingListBaseBinding(Object obj, View view, int i, final CollapsingToolbarLayout collapsingToolbarLayoutIn, final RecyclerView recyclerViewIn, final BlockView blockViewIn, final Toolbar toolbarIn, final FloatingActionButton fabButtonIn, final ShapeableImageView avatarImageIn) {
        super(obj, view, i);
        this.collapsingToolbar = collapsingToolbarLayoutIn;
        this.recyclerView = recyclerViewIn;
        this.blockView = blockViewIn;
        this.toolbar = toolbarIn;
        this.fabButton = fabButtonIn;
        this.avatarImage = avatarImageIn;
    }

}
