/*
 * Builds the home screen and routes the user to each section. onCreate clears the shared
 * SonViewCache, sets up the collapsing toolbar and header image, and hides the sig button unless
 * SigApplication.DEBUG is true. It then fills a card list with one card for each Product that is
 * not free. Most click handlers named in the layout go through openScreen, which gives haptic
 * feedback and then starts the target activity. The purchase handler instead runs a
 * PurchaseLauncher for Product.PREMIUM.
 */
package com.xf.sig.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.xf.sig.R;
import com.xf.sig.SigApplication;
import com.xf.sig.activity.quiz.ActivityListOtherQuiz;

import java.util.List;

import app.data.Product;
import app.data.ProductFeature;
import app.playback.SonViewCache;
import app.ui.AppUtils;

public class SigActivity extends BaseActivity2 {

    /**
     * Assigned in onCreate from R.id.layoutRoot. populateCards reads it, so calling populateCards
     * before onCreate has set it would throw a NullPointerException.
     */
    private View rootView;

    //Adds the cards to the home screen dynamically
    public void populateCards() {
        LinearLayout cardsLayout = rootView.findViewById(R.id.linear_layout_cards);
        // Clears the old cards first, so a repeat call rebuilds the list instead of adding
        // duplicate cards.
        cardsLayout.removeAllViewsInLayout();

        // Don't show the "Free" product
        for (Product item : Product.values()) {
            if (item.isFree())
                continue;

            // The card is inflated with a null parent. It is attached only at addView below.
            CardView card = (CardView) getLayoutInflater().inflate(R.layout.card, null, false);

            TextView txtTitle = card.findViewById(R.id.product_title);
            txtTitle.setText(item.getTitleResId());

            // Joins the feature names with a middle dot. For features A and B the loop gives "A ·
            // B". The separator is added only once the string is non-empty, so the text never
            // starts with a dot.
            String featString = "";
            for (final ProductFeature pf : (List<ProductFeature>) item.getFeatures()) {
                if (!featString.isEmpty())
                    featString += " \u00b7 ";
                featString += getString(pf.getResId());
            }
            // When shouldShowBadge is true, the description is cut to 60 characters and the badge
            // is shown. Otherwise the cut is at 80 characters and the badge is GONE.
            boolean bFullDescription = shouldShowBadge(item);

            TextView txtDescription = card.findViewById(R.id.product_description);
            txtDescription.setText(AppUtils.truncateText(featString, (bFullDescription) ? 60 : 80));

            TextView characBadge = card.findViewById(R.id.product_icon);
            characBadge.setVisibility(bFullDescription ? View.VISIBLE : View.GONE);

            cardsLayout.addView(card);
        }
    }

    public void onAboutClicked(View view) {
        openScreen(AboutActivity.class);
    }

    @Override
    protected void onCreate(android.os.Bundle savedBundleInstanceState) {
        super.onCreate(savedBundleInstanceState);

        SonViewCache.clearAll();
        setContentView(R.layout.activity_home);
        setupTransitions();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle(getString(R.string.app_name));

        rootView = findViewById(R.id.layoutRoot);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setTitle(getString(R.string.app_name));
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);

        // view sig button
        View v = rootView.findViewById(R.id.sig_button);
        // The button is visible only when SigApplication.DEBUG is true.
        v.setVisibility((!SigApplication.DEBUG) ? View.GONE : View.VISIBLE);

        setHeaderImage(R.drawable.polaris_draw);
        populateCards();
        // Runs after the cards are added, so the layout is complete by the time this hook is
        // called.
        onViewsReady();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Relies on super.onCreateOptionsMenu having inflated a menu that contains
        // action_toggle_sound. Otherwise findItem returns null and setVisible throws.
        menu.findItem(R.id.action_toggle_sound).setVisible(false);

        return true;
    }

    // Called from debug button on screen
    public void onDebugClicked(View view) {
        openScreen(DebugActivity.class);
    }

    public void onIllustratedClicked(View view) {
        openScreen(IllustratedActivity.class);
    }

    // Called from purchase button on screen
    public void onPurchaseClicked(View view) {
        // Starts the purchase flow for PREMIUM directly rather than through openScreen, so no
        // haptic feedback is given here.
        new PurchaseActivity.PurchaseLauncher(SigActivity.this, Product.PREMIUM).run();
    }

    public void onSearchKeywordClicked(View view) {
        openScreen(SearchActionsActivity.class);
    }

    public void onSearchSignauxClicked(View view) {
        openScreen(SearchSignauxActivity.class);
    }

    public void onSignauxDeManoeuvreClicked(View view) {
        openScreen(SignauxDeManoeuvreActivity.class);
    }

    // Button event handlers
    public void onSignauxDetresseClicked(View view) {
        openScreen(SignauxDetresseActivity.class);
    }

    public void onSignauxSonoresParVisibiliteReduiteClicked(View view) {
        openScreen(SignauxSonoresParVisibiliteReduiteActivity.class);
    }

    public void onSonsClicked(View view) {
        openScreen(SonsActivity.class);
    }

    public void onTestsClicked(View view) {
        openScreen(ActivityListOtherQuiz.class);
    }

    /**
     * Shared launcher for the navigation handlers. It gives haptic feedback, then starts
     * screenClass with an explicit intent from this activity.
     */
    private void openScreen(final Class screenClass) {
        AppUtils.performHapticFeedback2(SigActivity.this);
        Intent i = new Intent(SigActivity.this, screenClass);
        startActivity(i);
    }

}
