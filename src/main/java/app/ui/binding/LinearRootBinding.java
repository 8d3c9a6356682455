package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding for a layout whose only bound view is its LinearLayout root.
 */
public final class LinearRootBinding {

    @NonNull
    private final LinearLayout root;

    private LinearRootBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @NonNull
    public static LinearRootBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, hence the explicit check. The cast
        // throws if the root is not a LinearLayout.
        if (rootView == null) throw new NullPointerException("rootView");
        return new LinearRootBinding((LinearLayout) rootView);
    }
}
