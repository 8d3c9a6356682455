/*
 * Binds a LinearLayout-rooted layout that holds a FlowLayout, a button and a RelativeLayout. Each
 * is looked up by id under the root in that order, and binding stops at the first one not found.
 * The root view itself serves as both root and actionRow, cast without a lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.nex3z.flowlayout.FlowLayout;
import com.xf.sig.R;

import views.ViewLookup;

public final class ButtonRowBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FlowLayout flow;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final RelativeLayout rightPanel;

    private ButtonRowBinding(@NonNull LinearLayout root, @NonNull FlowLayout flow,
                             @NonNull Button button, @NonNull LinearLayout actionRow,
                             @NonNull RelativeLayout rightPanel) {
        this.root = root;
        this.flow = flow;
        this.button = button;
        this.actionRow = actionRow;
        this.rightPanel = rightPanel;
    }

    public static ButtonRowBinding bind(View rootView) {
        // Tracks the id currently being looked up. After a null result it still holds that id, so
        // the exception names the view that was not found.
        int viewId;
        viewId = 2131296310;
        FlowLayout flow = (FlowLayout) ViewLookup.findChildViewById(rootView, 2131296310);
        if (flow != null) {
            viewId = R.id.panelButton;
            Button button = (Button) ViewLookup.findChildViewById(rootView, R.id.panelButton);
            if (button != null) {
                LinearLayout actionRow = (LinearLayout) rootView;
                viewId = R.id.panelFooter;
                RelativeLayout rightPanel = (RelativeLayout) ViewLookup.findChildViewById(rootView, R.id.panelFooter);
                if (rightPanel != null) {
                    return new ButtonRowBinding(actionRow, flow, button, actionRow, rightPanel);
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the tracked id into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
