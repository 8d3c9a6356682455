/*
 * Binds a LinearLayout-rooted detail panel into thirteen typed view fields plus the root. bind
 * looks the views up by id under the given root in one fixed order, from the icon to the tag flow.
 * Each lookup sits inside the null check of the one before, so later views are searched only once
 * all earlier ones are found. The first missing view aborts the chain with a NullPointerException
 * naming it. ActionBarBinding.bind calls this with the view it finds as panelDetail.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nex3z.flowlayout.FlowLayout;
import com.xf.sig.R;

import views.ViewLookup;

public final class DetailPanelBinding {

    /**
     * The root is held but not exposed; only the child views are public fields.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final TextView label;

    @NonNull
    public final RelativeLayout contentOne;

    @NonNull
    public final RelativeLayout contentTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final RelativeLayout contentThree;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout bodyRow;

    @NonNull
    public final RelativeLayout footerSection;

    @NonNull
    public final TextView footerLabel;

    /**
     * Typed as plain View, so any view class under panelDivider satisfies the binding.
     */
    @NonNull
    public final View divider;

    /**
     * A FlowLayout from the nex3z flowlayout library; its lookup is the last in the chain.
     */
    @NonNull
    public final FlowLayout tagFlow;

    /**
     * Private, so instances come only from bind, which passes only non-null views.
     */
    private DetailPanelBinding(@NonNull LinearLayout root, @NonNull ImageView icon, @NonNull LinearLayout header, @NonNull TextView label, @NonNull RelativeLayout contentOne, @NonNull RelativeLayout contentTwo, @NonNull ImageView imageThree, @NonNull RelativeLayout contentThree, @NonNull ProgressBar progressBar, @NonNull LinearLayout bodyRow, @NonNull RelativeLayout footerSection, @NonNull TextView footerLabel, @NonNull View divider, @NonNull FlowLayout tagFlow) {
        this.root = root;
        this.icon = icon;
        this.header = header;
        this.label = label;
        this.contentOne = contentOne;
        this.contentTwo = contentTwo;
        this.imageThree = imageThree;
        this.contentThree = contentThree;
        this.progressBar = progressBar;
        this.bodyRow = bodyRow;
        this.footerSection = footerSection;
        this.footerLabel = footerLabel;
        this.divider = divider;
        this.tagFlow = tagFlow;
    }

    @NonNull
    public static DetailPanelBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup now in progress and is reassigned before each call, so when a
        // null check fails the exception below reports exactly that view. For example, if
        // panelProgress is absent, the seven earlier lookups succeed, resourceId ends as
        // R.id.panelProgress, and nothing after it is looked up.
        int resourceId;
        resourceId = R.id.panelIcon;
        // Each cast assumes the view under that id has the stated class. A view of another type
        // throws ClassCastException rather than the missing-view exception.
        ImageView icon = (ImageView) ViewLookup.findChildViewById(rootView, R.id.panelIcon);
        if (icon != null) {
            resourceId = R.id.panelHeader;
            LinearLayout header = (LinearLayout) ViewLookup.findChildViewById(rootView, R.id.panelHeader);
            if (header != null) {
                resourceId = R.id.panelLabel;
                TextView label = (TextView) ViewLookup.findChildViewById(rootView, R.id.panelLabel);
                if (label != null) {
                    resourceId = R.id.panelContentOne;
                    RelativeLayout contentOne = (RelativeLayout) ViewLookup.findChildViewById(rootView, R.id.panelContentOne);
                    if (contentOne != null) {
                        resourceId = R.id.panelContentTwo;
                        RelativeLayout contentTwo = (RelativeLayout) ViewLookup.findChildViewById(rootView, R.id.panelContentTwo);
                        if (contentTwo != null) {
                            resourceId = R.id.panelImageThree;
                            ImageView imageThree = (ImageView) ViewLookup.findChildViewById(rootView, R.id.panelImageThree);
                            if (imageThree != null) {
                                resourceId = R.id.panelContentThree;
                                RelativeLayout contentThree = (RelativeLayout) ViewLookup.findChildViewById(rootView, R.id.panelContentThree);
                                if (contentThree != null) {
                                    resourceId = R.id.panelProgress;
                                    ProgressBar progressBar = (ProgressBar) ViewLookup.findChildViewById(rootView, R.id.panelProgress);
                                    if (progressBar != null) {
                                        resourceId = R.id.panelBodyRow;
                                        LinearLayout bodyRow = (LinearLayout) ViewLookup.findChildViewById(rootView, R.id.panelBodyRow);
                                        if (bodyRow != null) {
                                            resourceId = R.id.panelFooterSection;
                                            RelativeLayout footerSection = (RelativeLayout) ViewLookup.findChildViewById(rootView, R.id.panelFooterSection);
                                            if (footerSection != null) {
                                                resourceId = R.id.panelFooterLabel;
                                                TextView footerLabel = (TextView) ViewLookup.findChildViewById(rootView, R.id.panelFooterLabel);
                                                if (footerLabel != null) {
                                                    resourceId = R.id.panelDivider;
                                                    // No cast is needed because the divider field is a
                                                    // plain View.
                                                    View divider = ViewLookup.findChildViewById(rootView, R.id.panelDivider);
                                                    if (divider != null) {
                                                        resourceId = R.id.panelTagFlow;
                                                        FlowLayout tagFlow = (FlowLayout) ViewLookup.findChildViewById(rootView, R.id.panelTagFlow);
                                                        if (tagFlow != null) {
                                                            // All thirteen lookups succeeded. The root is cast
                                                            // to LinearLayout only here, so a root of another
                                                            // type fails at this last step with
                                                            // ClassCastException.
                                                            return new DetailPanelBinding((LinearLayout) rootView, icon, header, label, contentOne, contentTwo, imageThree, contentThree, progressBar, bodyRow, footerSection, footerLabel, divider, tagFlow);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName turns the integer id into its
        // package:type/entry name, so the message points at the missing view.
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
