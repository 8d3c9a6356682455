package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding for a layout whose only bound view is its LinearLayout root.
 */
public final class SimpleLinearBinding {

    @NonNull
    private final LinearLayout root;

    private SimpleLinearBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @NonNull
    public static SimpleLinearBinding bind(@NonNull View rootView) {
        // Null is rejected explicitly, because @NonNull is not checked at runtime. A root of
        // another type fails the cast.
        if (rootView == null) throw new NullPointerException("rootView");
        return new SimpleLinearBinding((LinearLayout) rootView);
    }
}
