/*
 * Binds a RelativeLayout-rooted header holding a title TextView and an ImageView, each found by
 * numeric id. The title is looked up first, and a missing view ends binding with a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import views.ViewLookup;

public final class HeaderBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView icon;

    private HeaderBinding(@NonNull RelativeLayout root, @NonNull TextView title, @NonNull ImageView icon) {
        this.root = root;
        this.title = title;
        this.icon = icon;
    }

    public static HeaderBinding bind(View rootView) {
        // Set to each id before its lookup, so the message names the view that was not found.
        int viewId;
        viewId = 2131296530;
        TextView title = (TextView) ViewLookup.findChildViewById(rootView, 2131296530);
        if (title != null) {
            viewId = 2131296732;
            ImageView icon = (ImageView) ViewLookup.findChildViewById(rootView, 2131296732);
            if (icon != null) {
                // The root is cast only after both children are found.
                return new HeaderBinding((RelativeLayout) rootView, title, icon);
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
