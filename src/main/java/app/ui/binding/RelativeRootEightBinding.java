/*
 * Wraps a RelativeLayout root view. bind rejects a null view with a NullPointerException, casts
 * it, and passes that single instance to the private constructor twice.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

/**
 * Binding for a layout with a RelativeLayout root, exposed both as root and as content.
 */
public final class RelativeRootEightBinding {

    @NonNull
    private final RelativeLayout root;

    /**
     * The public handle to the root; no child views are looked up.
     */
    public final RelativeLayout content;

    private RelativeRootEightBinding(@NonNull RelativeLayout root,
                                     RelativeLayout content) {
        this.root = root;
        this.content = content;
    }

    @NonNull
    public static RelativeRootEightBinding bind(@NonNull View rootView) {
        if (rootView == null) throw new NullPointerException("rootView");
        // A root of any other view class throws ClassCastException here.
        RelativeLayout root = (RelativeLayout) rootView;
        return new RelativeRootEightBinding(root, root);
    }
}
