package views;

import android.view.View;

/**
 * Finds a view of a binding by id in the root or below it; find and findView are two names for
 * the same look-up.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View find(View rootView, int id) {
        return rootView.findViewById(id);
    }

    public static View findView(View rootView, int id) {
        return find(rootView, id);
    }
}
