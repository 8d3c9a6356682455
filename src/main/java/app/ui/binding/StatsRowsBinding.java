/*
 * Binds a LinearLayout-rooted layout of icon and label rows. bind looks up five child views by
 * numeric id in a fixed order, each inside the previous null check, and builds the binding once
 * all are found. The root view fills both root and rowTwo, so rowTwo has no lookup of its own. A
 * missing view ends binding with a NullPointerException naming the last id tried.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import views.ViewLookup;

public final class StatsRowsBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final LinearLayout rowThree;

    @NonNull
    public final TextView labelThree;

    private StatsRowsBinding(@NonNull LinearLayout root, @NonNull ImageView icon, @NonNull LinearLayout rowOne,
                             @NonNull TextView labelOne, @NonNull LinearLayout rowTwo, @NonNull ImageView iconTwo,
                             @NonNull LinearLayout rowThree, @NonNull TextView labelThree) {
        this.root = root;
        this.icon = icon;
        this.rowOne = rowOne;
        this.labelOne = labelOne;
        this.rowTwo = rowTwo;
        this.iconTwo = iconTwo;
        this.rowThree = rowThree;
        this.labelThree = labelThree;
    }

    public static StatsRowsBinding bind(View rootView) {
        // Reassigned before every lookup. For example, if rowOne's lookup returns null, viewId
        // still holds 2131296355 and the message gives that id's resource name rather than the
        // first one.
        int viewId;
        viewId = 2131296354;
        ImageView icon = (ImageView) ViewLookup.findChildViewById(rootView, 2131296354);
        if (icon != null) {
            viewId = 2131296355;
            LinearLayout rowOne = (LinearLayout) ViewLookup.findChildViewById(rootView, 2131296355);
            if (rowOne != null) {
                viewId = 2131296356;
                TextView labelOne = (TextView) ViewLookup.findChildViewById(rootView, 2131296356);
                if (labelOne != null) {
                    // The root cast happens mid-chain, after three lookups, so a root that is not
                    // a LinearLayout throws ClassCastException before iconTwo is searched.
                    LinearLayout root = (LinearLayout) rootView;
                    viewId = 2131296358;
                    ImageView iconTwo = (ImageView) ViewLookup.findChildViewById(rootView, 2131296358);
                    if (iconTwo != null) {
                        viewId = 2131296359;
                        LinearLayout rowThree = (LinearLayout) ViewLookup.findChildViewById(rootView, 2131296359);
                        if (rowThree != null) {
                            viewId = 2131296360;
                            TextView labelThree = (TextView) ViewLookup.findChildViewById(rootView, 2131296360);
                            if (labelThree != null) {
                                return new StatsRowsBinding(root, icon, rowOne, labelOne, root, iconTwo, rowThree, labelThree);
                            }
                        }
                    }
                }
            }
        }
        // Reached after any null lookup; each of the five ids can end up here, one per lookup.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
