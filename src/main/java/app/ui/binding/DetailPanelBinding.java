package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nex3z.flowlayout.FlowLayout;

import views.ViewLookup;

/**
 * View binding for the detail panel layout. All thirteen child views are required, and the root
 * must be a LinearLayout.
 */
public final class DetailPanelBinding {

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

    @NonNull
    public final View divider;

    @NonNull
    public final FlowLayout tagFlow;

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

    /**
     * Never returns null. It either returns a complete binding or throws.
     */
    @NonNull
    public static DetailPanelBinding bind(@NonNull View rootView) {
        int resourceId;
        // resourceId is set before each lookup, so after a failed check it holds the id of the
        // missing view. When several are missing, this lookup order decides which one gets
        // reported.
        resourceId = 2131296387;
        ImageView icon = (ImageView) ViewLookup.findChildViewById(rootView, 2131296387);
        if (icon != null) {
            resourceId = 2131296612;
            LinearLayout header = (LinearLayout) ViewLookup.findChildViewById(rootView, 2131296612);
            if (header != null) {
                resourceId = 2131296613;
                TextView label = (TextView) ViewLookup.findChildViewById(rootView, 2131296613);
                if (label != null) {
                    resourceId = 2131296763;
                    RelativeLayout contentOne = (RelativeLayout) ViewLookup.findChildViewById(rootView, 2131296763);
                    if (contentOne != null) {
                        resourceId = 2131296764;
                        RelativeLayout contentTwo = (RelativeLayout) ViewLookup.findChildViewById(rootView, 2131296764);
                        if (contentTwo != null) {
                            resourceId = 2131296765;
                            ImageView imageThree = (ImageView) ViewLookup.findChildViewById(rootView, 2131296765);
                            if (imageThree != null) {
                                resourceId = 2131296772;
                                RelativeLayout contentThree = (RelativeLayout) ViewLookup.findChildViewById(rootView, 2131296772);
                                if (contentThree != null) {
                                    resourceId = 2131296774;
                                    ProgressBar progressBar = (ProgressBar) ViewLookup.findChildViewById(rootView, 2131296774);
                                    if (progressBar != null) {
                                        resourceId = 2131296775;
                                        LinearLayout bodyRow = (LinearLayout) ViewLookup.findChildViewById(rootView, 2131296775);
                                        if (bodyRow != null) {
                                            resourceId = 2131296776;
                                            RelativeLayout footerSection = (RelativeLayout) ViewLookup.findChildViewById(rootView, 2131296776);
                                            if (footerSection != null) {
                                                resourceId = 2131296777;
                                                TextView footerLabel = (TextView) ViewLookup.findChildViewById(rootView, 2131296777);
                                                if (footerLabel != null) {
                                                    resourceId = 2131296883;
                                                    // The divider is kept as a plain View, so any view
                                                    // type is accepted for it.
                                                    View divider = ViewLookup.findChildViewById(rootView, 2131296883);
                                                    if (divider != null) {
                                                        resourceId = 2131296901;
                                                        // A view of another type here makes the cast throw
                                                        // ClassCastException rather than the missing-view
                                                        // exception.
                                                        FlowLayout tagFlow = (FlowLayout) ViewLookup.findChildViewById(rootView, 2131296901);
                                                        if (tagFlow != null) {
                                                            // The root is cast only here, so a root of the wrong
                                                            // type fails after every child has been found.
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
        // Reached only when one of the lookups returned null.
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
