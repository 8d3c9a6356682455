/*
 * Binds a layout rooted at a LinearLayout into typed fields. bind looks up a button, a second row,
 * a detail panel and a footer by id, in that order, with each lookup nested inside the null check
 * of the one before. The panel's view is handed on to DetailPanelBinding.bind. The first failed
 * lookup ends the chain with a NullPointerException naming that view's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.xf.sig.R;

import views.ViewLookup;

public final class ActionBarBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final DetailPanelBinding panel;

    @NonNull
    public final RelativeLayout footer;

    private ActionBarBinding(@NonNull LinearLayout root, @NonNull Button button, @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo, @NonNull DetailPanelBinding panel, @NonNull RelativeLayout footer) {
        this.root = root;
        this.button = button;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.panel = panel;
        this.footer = footer;
    }

    public static ActionBarBinding bind(View rootView) {
        // Holds the id of the lookup now in progress, so a failed check names that view. For
        // example, a null from panelRowTwo leaves it at R.id.panelRowTwo for the message.
        int resourceId;
        resourceId = R.id.panelButton;
        Button button = (Button) ViewLookup.findChildViewById(rootView, R.id.panelButton);
        if (button != null) {
            // rowOne is the root view itself, cast without a lookup, so the same LinearLayout
            // fills both root and rowOne. A root of another type throws ClassCastException here.
            LinearLayout rowOne = (LinearLayout) rootView;
            resourceId = R.id.panelRowTwo;
            LinearLayout rowTwo = (LinearLayout) ViewLookup.findChildViewById(rootView, R.id.panelRowTwo);
            if (rowTwo != null) {
                resourceId = R.id.panelDetail;
                View panelView = ViewLookup.findChildViewById(rootView, R.id.panelDetail);
                if (panelView != null) {
                    // The nested panel goes through its own bind, which throws for its own missing
                    // views before the footer is tried.
                    DetailPanelBinding panel = DetailPanelBinding.bind(panelView);
                    resourceId = R.id.panelFooter;
                    RelativeLayout footer = (RelativeLayout) ViewLookup.findChildViewById(rootView, R.id.panelFooter);
                    if (footer != null) {
                        return new ActionBarBinding(rowOne, button, rowOne, rowTwo, panel, footer);
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the tracked id into its resource
        // name.
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
