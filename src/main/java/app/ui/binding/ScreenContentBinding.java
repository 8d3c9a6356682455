/*
 * Finds the views of a screen content layout by id and gathers them into one object of typed
 * fields, in the style of generated view binding. bind() looks up each required child in a fixed
 * order, wraps container views in their own nested bindings via bind(), and casts the rest to
 * Button, LinearLayout or FlowLayout. The first missing view stops the search and raises a
 * NullPointerException naming its resource id, so a caller gets either a fully filled binding or
 * an exception. Instances come only from bind(), and the fields are final and hold whatever the
 * lookups returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.nex3z.flowlayout.FlowLayout;

import app.R;
import views.ViewLookup;

public final class ScreenContentBinding {
    /**
     * Not public; bind() passes the root view here, the same object it stores in footerLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeRootOneBinding headerBinding;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final RelativeRootTwoBinding filterBinding;
    @NonNull
    public final RelativeRootThreeBinding sortBinding;
    /**
     * Set from the view with id R.id.dismissButton2, not R.id.contentFilterButton, which fills
     * saveButton.
     */
    @NonNull
    public final Button applyButton;
    @NonNull
    public final RelativeRootFourBinding searchBinding;
    @NonNull
    public final RelativeRootFiveBinding pricingBinding;
    @NonNull
    public final RelativeRootSixBinding tagBinding;
    /**
     * Holds the view found at R.id.borderView, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout listLayout;
    /**
     * Holds the view found at R.id.descriptiveTextView, cast to FlowLayout.
     */
    @NonNull
    public final FlowLayout flowLayout;
    @NonNull
    public final RelativeRootSevenBinding chipBinding;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final RelativeRootEightBinding priceBinding;
    /**
     * Holds the view found at R.id.magnificationLayout; its type is not checked.
     */
    @NonNull
    public final View emptyView;

    /**
     * Private, so bind() is the only way to build one; it stores its arguments without checks.
     */
    private ScreenContentBinding(LinearLayout rootLayout,
            RelativeRootOneBinding headerBinding,
            Button saveButton,
            RelativeRootTwoBinding filterBinding,
            RelativeRootThreeBinding sortBinding,
            Button applyButton,
            RelativeRootFourBinding searchBinding,
            RelativeRootFiveBinding pricingBinding,
            RelativeRootSixBinding tagBinding,
            LinearLayout listLayout,
            FlowLayout flowLayout,
            RelativeRootSevenBinding chipBinding,
            LinearLayout footerLayout,
            RelativeRootEightBinding priceBinding,
            View emptyView) {
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.saveButton = saveButton;
        this.filterBinding = filterBinding;
        this.sortBinding = sortBinding;
        this.applyButton = applyButton;
        this.searchBinding = searchBinding;
        this.pricingBinding = pricingBinding;
        this.tagBinding = tagBinding;
        this.listLayout = listLayout;
        this.flowLayout = flowLayout;
        this.chipBinding = chipBinding;
        this.footerLayout = footerLayout;
        this.priceBinding = priceBinding;
        this.emptyView = emptyView;
    }

    /**
     * Lookup order: contentFilter, contentFilterButton, dismissButton, centerContentLayout,
     * dismissButton2, primaryBody, contentFilterLayout, centerContentLayout2, borderView,
     * descriptiveTextView, descriptiveButton2, centerContentLayout3, magnificationLayout; a
     * missing view stops all the lookups that follow it.
     */
    public static @NonNull ScreenContentBinding bind(@NonNull View root) {
        // Holds the id of the view being looked up, reported if it is missing.
        int boundIndex = R.id.contentFilter;
        // A null result from ViewLookup.findChildViewById counts as missing.
        View applyView = ViewLookup.findChildViewById(root, R.id.contentFilter);
        if (applyView != null) {
            // Each nested bind() runs as soon as its view is found, so if a later lookup fails,
            // the nested bindings already made are dropped.
            RelativeRootOneBinding headerBinding = RelativeRootOneBinding.bind(applyView);

            boundIndex = R.id.contentFilterButton;
            // The casts here and below throw ClassCastException, not the NullPointerException at
            // the end, when a view with the right id has the wrong type.
            Button saveButton = (Button) ViewLookup.findChildViewById(root, R.id.contentFilterButton);
            if (saveButton != null) {
                boundIndex = R.id.dismissButton;
                View filterView = ViewLookup.findChildViewById(root, R.id.dismissButton);
                if (filterView != null) {
                    RelativeRootTwoBinding filterBinding = RelativeRootTwoBinding.bind(filterView);

                    boundIndex = R.id.centerContentLayout;
                    View sortView = ViewLookup.findChildViewById(root, R.id.centerContentLayout);
                    if (sortView != null) {
                        RelativeRootThreeBinding sortBinding = RelativeRootThreeBinding.bind(sortView);

                        boundIndex = R.id.dismissButton2;
                        Button saveButton2 = (Button) ViewLookup.findChildViewById(root, R.id.dismissButton2);
                        if (saveButton2 != null) {
                            boundIndex = R.id.primaryBody;
                            View searchView = ViewLookup.findChildViewById(root, R.id.primaryBody);
                            if (searchView != null) {
                                RelativeRootFourBinding searchBinding = RelativeRootFourBinding.bind(searchView);

                                boundIndex = R.id.contentFilterLayout;
                                View listView = ViewLookup.findChildViewById(root, R.id.contentFilterLayout);
                                if (listView != null) {
                                    RelativeRootFiveBinding pricingBinding = RelativeRootFiveBinding.bind(listView);

                                    boundIndex = R.id.centerContentLayout2;
                                    View centerContentLayout2 = ViewLookup.findChildViewById(root, R.id.centerContentLayout2);
                                    if (centerContentLayout2 != null) {
                                        RelativeRootSixBinding tagBinding = RelativeRootSixBinding.bind(centerContentLayout2);

                                        boundIndex = R.id.borderView;
                                        LinearLayout detailPanelBorder = (LinearLayout) ViewLookup.findChildViewById(root, R.id.borderView);
                                        if (detailPanelBorder != null) {
                                            boundIndex = R.id.descriptiveTextView;
                                            FlowLayout descriptiveTextView = (FlowLayout) ViewLookup.findChildViewById(root, R.id.descriptiveTextView);
                                            if (descriptiveTextView != null) {
                                                boundIndex = R.id.descriptiveButton2;
                                                View descriptiveButton2 = ViewLookup.findChildViewById(root, R.id.descriptiveButton2);
                                                if (descriptiveButton2 != null) {
                                                    RelativeRootSevenBinding binding = RelativeRootSevenBinding.bind(descriptiveButton2);
                                                    // root itself is cast here, after the
                                                    // descriptiveButton2 lookup, so a root that is not a
                                                    // LinearLayout passes the earlier lookups and only
                                                    // fails at this point.
                                                    LinearLayout footerLayout = (LinearLayout) root;

                                                    boundIndex = R.id.centerContentLayout3;
                                                    View centerContentLayout3 = ViewLookup.findChildViewById(root, R.id.centerContentLayout3);
                                                    if (centerContentLayout3 != null) {
                                                        RelativeRootEightBinding binding2 = RelativeRootEightBinding.bind(centerContentLayout3);

                                                        boundIndex = R.id.magnificationLayout;
                                                        View magnificationLayout = ViewLookup.findChildViewById(root, R.id.magnificationLayout);
                                                        if (magnificationLayout != null) {
                                                            // The root fills both the rootLayout and
                                                            // footerLayout parameters, and saveButton2 fills the
                                                            // applyButton parameter.
                                                            return new ScreenContentBinding(footerLayout, headerBinding,
                            saveButton, filterBinding, sortBinding, saveButton2,
                            searchBinding, pricingBinding, tagBinding,
                            detailPanelBorder, descriptiveTextView,
                            binding, footerLayout, binding2, magnificationLayout);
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
        // Reached only when a lookup came back empty, with boundIndex set to that view's id. E.g.
        // if R.id.dismissButton is missing, the first two lookups pass, boundIndex was set to
        // R.id.dismissButton just before its lookup, and the message names that id.
        String resourceName = root.getResources().getResourceName(boundIndex);
        // getResourceName() gives the full name in the form package:type/entry, which is appended
        // to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
