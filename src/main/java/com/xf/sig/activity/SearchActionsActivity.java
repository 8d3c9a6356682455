/*
 * Lets the user narrow signals by picking actions, held in a SignalSelector, and lists the signals
 * that match. The bottom sheet offers the actions counted among the current matches as chips, and
 * actions not included in the free set are drawn locked and open a purchase prompt instead.
 * Clicking a chip calls refreshActions with that action. Removing a selected chip or clearing
 * calls refreshActions(null) after changing the selection. Each refresh rebuilds the adapter, both
 * chip rows and the sheet state, and counts one use against the free quota for non-premium users.
 */
package com.xf.sig.activity;

import app.ui.AppUtils;
import app.data.Product;
import app.data.ProductFeature;
import app.data.QuizPrefs;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.xf.sig.R;
import com.xf.sig.SigApplication;
import com.xf.sig.moteur.sig.ActionEnum;

import java.util.ArrayList;
import java.util.Map;

public class SearchActionsActivity extends BaseActivity2
{
    public static final String TAG = com.xf.sig.activity.SearchActionsActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private adapters.ItemAdapter adapter;
    protected LinearLayout actionLayout;
    protected LinearLayout selectedLayout;
    /**
     * Selection state shared by the refresh logic, the clear button and every ActionClickListener.
     */
    private final com.xf.sig.moteur.sig.SignalSelector actionSelection = new com.xf.sig.moteur.sig.SignalSelector();
    private BottomSheetBehavior sheetBehavior;
    private FloatingActionButton fab2;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_actionsearch);
        setTitle(getString(R.string.filter_by_action));
        setupToolbar();
        setupTransitions();

        // bottomsheet
        sheetBehavior = BottomSheetBehavior.from((ConstraintLayout) findViewById(R.id.bottom_sheet_layout));
        actionLayout = ((LinearLayout) findViewById(R.id.searchLayout));

        // panels
        selectedLayout = ((LinearLayout) findViewById(R.id.selected_panel));
        Button btnClearAll = ((Button) findViewById(R.id.buttonReset));
        // Reset animates the button, empties the selection and redraws everything.
        btnClearAll.setOnClickListener(v -> this.onClearClicked(v));

        // list
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new adapters.ItemAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);

        // button
        fab2 = findViewById(R.id.buttonKeyboard);
        fab2.setOnClickListener(v -> onToggleSheetClicked(v));

        // The first refresh also calls decrementUsageCount, so opening the screen uses one unit of
        // quota for non-premium users.
        refreshActions(null);
    }

    private void onClearClicked(View v)
    {
        AppUtils.animatePressFeedback(v);
        actionSelection.reset();
        resetActions();
    }

    private void onToggleSheetClicked(View v)
    {
        AppUtils.animatePressFeedback(fab2);
        // Expands only from the collapsed state; from any other state, expanded or dragging, it
        // collapses.
        setSheetExpanded(sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void onRefineClicked(View view)
    {

    }

    public void onKeyboardClicked(View view)
    {
        // Same toggle as the floating button, without the press animation.
        setSheetExpanded(sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void onKeyboardClick(View view) { }

    private void onActionClicked(ActionEnum action, View v)
    {
        actionLayout.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        refreshActions(action);
    }

    private void onLockedActionClicked(View v)
    {
        SigApplication.showPurchasePrompt(this);
    }

    private boolean isActionEnabled(ActionEnum action)
    {
        // An action is usable if the search feature is owned, if versionCode is below 14, or if it
        // is one of the four actions listed here, which are always free.
        return (hasFeature(ProductFeature.SEARCH_ACTION)
                || SigApplication.versionCode < 14
                || action == ActionEnum.PRIVILEGE_NON_MAITRE_DE_SA_MANOEUVRE
                || action == ActionEnum.PRIVILEGE_CAPACITE_MANOEUVRE_RESTREINTE
                || action == ActionEnum.ACTION_MOUILLAGE
                || action == ActionEnum.BATEAU_PILOTE_EN_SERVICE
                );
    }

    /**
     * Privilege and action categories get their own colors; any other category uses the secondary
     * text color.
     */
    private int getActionColor(com.xf.sig.moteur.sig.SignalSelector.ConditionType category)
    {
        switch (category)
        {
            case PRIVILEGE:
                return ContextCompat.getColor(this, R.color.privilege);
            case ACTION:
                return ContextCompat.getColor(this, R.color.action);
            default:
                return ContextCompat.getColor(this, R.color.secondaryTextColor);
        }
    }

    private void resetActions()
    {
        actionSelection.reset();
        refreshActions(null);
    }

    public void decrementUsageCount()
    {
        // Premium owners never consume quota.
        if (isPurchased(Product.PREMIUM)) return;

        // decrement
        QuizPrefs.searchQuota--;
        QuizPrefs.savePreferences();

        // The dialog appears when quota reaches 0 and then at every further multiple of 10 below
        // it: 1→0 shows it, −1 to −9 do not, −10 shows it again; positive values never do.
        if (QuizPrefs.searchQuota <= 0 && QuizPrefs.searchQuota % 10 == 0) showPremiumDialog();
    }

    public synchronized void refreshActions(ActionEnum lastClicked)
    {
        decrementUsageCount();

        // update
        actionSelection.addAction(lastClicked);

        // Chip padding of 7×4 dp and corner radius of 5 dp, converted to pixels for this screen.
        int dpPadding = AppUtils.dpToPx(getResources(), 7);
        int dpPaddingV = AppUtils.dpToPx(getResources(), 4);
        int dpRadius = AppUtils.dpToPx(getResources(), 5);

        // show selected panel
        selectedLayout.setVisibility(actionSelection.getSelectedActions().isEmpty() ? View.GONE : View.VISIBLE);

        // update actions-list
        this.adapter = new adapters.ItemAdapter(SearchActionsActivity.this, recyclerView);
        recyclerView.setAdapter(adapter);

        // With no selected actions the result list is emptied and the sheet is opened so the user
        // can pick one.
        if (actionSelection.getSelectedActions().isEmpty())
        {
            // clear matches
            adapter.setItems(new ArrayList<>());

            // show sheet
            setSheetExpanded(true);
        }
        else
        {
            // add matches
            adapter.setItems(actionSelection.getMatchingSignals());
        }
        // Nested scrolling is on only while there are selected actions, and therefore results.
        recyclerView.setNestedScrollingEnabled(!actionSelection.getSelectedActions().isEmpty());

        // selected actions
        ViewGroup selectedBox = findViewById(R.id.selectionsInclude);
        // Selected chips are rebuilt from scratch on every refresh.
        selectedBox.removeAllViewsInLayout();
        for (ActionEnum action : actionSelection.getSelectedActions())
        {
            TextView textView = new TextView(this);
            textView.setText(action.getText(this));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(this, R.color.textColorSecondary));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setPadding(dpPadding, dpPaddingV, dpPadding, dpPaddingV);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_minus_box, 0, 0, 0);
            int color = getActionColor(action.getCategory());
            // Tapping a selected chip removes that action from the shared selection and refreshes.
            textView.setOnClickListener(new SearchActionsActivity.ActionClickListener(action, actionSelection));
            // Normal and pressed backgrounds use the same color, so pressing does not change the
            // chip's look.
            GradientDrawable bg = AppUtils.createRoundedDrawable(color, color, dpRadius);
            GradientDrawable bgSelected = AppUtils
                    .createRoundedDrawable(color, color, dpRadius);
            textView.setBackgroundDrawable(AppUtils
                    .createPressedStateDrawable(bg, bgSelected));

            selectedBox.addView(textView);
        }

        // selected filters
        final ViewGroup illustratedBox = findViewById(R.id.illustratedInclude);
        illustratedBox.removeAllViewsInLayout();

        // one rule alone => do not display filters
        int counter = 0;
        Map<ActionEnum, Integer> actionCount = actionSelection.countByAction();
        // Chips for further actions appear only when more than one signal matches; only the keys
        // of the count map are used.
        if (actionSelection.getMatchingSignals().size() > 1)
        {
            for (ActionEnum action : actionCount.keySet())
            {
                if (SigApplication.DEBUG) Log.i(TAG, "action=" + action);

                // one category
                final TextView textView = new TextView(this);
                textView.setText(action.getText(this));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setPadding(dpPadding, dpPaddingV, dpPadding, dpPaddingV);

                if (isActionEnabled(action))
                {
                    int color = getActionColor(action.getCategory());
                    textView.setTextColor(ContextCompat.getColor(this, R.color.textColorSecondary));
                    textView.setOnClickListener(v -> onActionClicked(action, v));

                    GradientDrawable bg = AppUtils.createRoundedDrawable(color, color, dpRadius);
                    GradientDrawable bgSelected = AppUtils
                            .createRoundedDrawable(color, color, dpRadius);
                    textView.setBackgroundDrawable(AppUtils
                            .createPressedStateDrawable(bg, bgSelected));
                }
                else
                {
                    int color = ContextCompat.getColor(this, R.color.backgroundColorLocked);
                    textView.setTextColor(ContextCompat.getColor(this, R.color.locked));
                    textView.setOnClickListener(v -> onLockedActionClicked(v));
                    GradientDrawable bg = AppUtils.createRoundedDrawable(color, color, dpRadius);
                    GradientDrawable bgSelected = AppUtils.createRoundedDrawable(color, color, dpRadius);
                    textView.setBackgroundDrawable(AppUtils
                            .createPressedStateDrawable(bg, bgSelected));
                }

                illustratedBox.addView(textView);
                counter++;
            }
        }

        // Later calls win: with no matches, nothing passes the size check, counter stays 0, and
        // the collapse below overrides this expand, leaving the sheet collapsed.
        if (actionSelection.getMatchingSignals().isEmpty()) setSheetExpanded(true);

        // no filters shown: collapse sheet
        if (counter == 0) setSheetExpanded(false);
    }

    public void setSheetExpanded(boolean isExpanding)
    {
        // Only expanded or collapsed is ever set; no other sheet state is used.
        sheetBehavior.setState(isExpanding
                ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.saveScrollPosition(this, recyclerView, TAG);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AppUtils.restoreScrollPosition(this, this.recyclerView, TAG);
    }

    /**
     * Remove handler for one selected chip, bound to its action and the shared selection.
     */
    private class ActionClickListener implements View.OnClickListener
    {
        private final ActionEnum action;
        private final com.xf.sig.moteur.sig.SignalSelector selection;

        public ActionClickListener(ActionEnum criterion, com.xf.sig.moteur.sig.SignalSelector selection)
        {
            this.action = criterion;
            this.selection = selection;
        }

        @Override
        public void onClick(View v)
        {
            // Gives the same haptic feedback as adding an action.
            actionLayout.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            this.selection.removeAction(action);
            refreshActions(null);
        }
    }
}
