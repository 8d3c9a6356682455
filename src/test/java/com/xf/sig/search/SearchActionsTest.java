/*
 * Opens search by action from home after setting the static QuizPrefs.searchQuota, then clicks
 * action chips found by their text. illustratedInclude holds the offered chips and
 * selectionsInclude the chosen ones, and clicking a chip in either box adds or removes that
 * action. Rows are counted as the RecyclerView's laid-out children. The quota test shows that
 * opening the screen and each choice take one from the quota, and the premium dialog appears at 0.
 * The last test checks SignalSelector alone, without any screen.
 */
package com.xf.sig.search;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.QuizPrefs;
import com.xf.sig.R;
import com.xf.sig.Screens;
import com.xf.sig.StartLauncher;
import com.xf.sig.activity.SearchActionsActivity;
import com.xf.sig.activity.SigActivity;
import com.xf.sig.moteur.sig.ActionEnum;
import com.xf.sig.moteur.sig.SignalSelector;
import com.xf.sig.moteur.sig.SignalSonoreParVisibiliteReduiteEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search by action, opened from home: chips narrow and widen the signals, the quota runs down. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchActionsTest {

    private static SearchActionsActivity open(int quota) throws Exception {
        SigActivity home = StartLauncher.start();
        // The quota is set after home starts and before the search opens; opening the screen
        // itself uses one.
        QuizPrefs.searchQuota = quota;
        // The click handler is called with a null view.
        home.onSearchKeywordClicked(null);
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActionsActivity.class, next).setup().get();
    }

    /** The chip of the action in the box (offered or chosen), or null. */
    private static TextView chip(SearchActionsActivity screen, int boxId, ActionEnum action) {
        ViewGroup box = screen.findViewById(boxId);
        for (int i = 0; i < box.getChildCount(); i++) {
            // Every child of the box is cast to TextView, so any other kind of view there would
            // throw ClassCastException.
            TextView chip = (TextView) box.getChildAt(i);
            // contentEquals compares characters across CharSequence types, such as a styled chip
            // text.
            if (action.getText(screen).contentEquals(chip.getText())) return chip;
        }
        return null;
    }

    private static int rows(SearchActionsActivity screen) {
        // getChildCount counts attached row views, not adapter items, so only rows that were laid
        // out are counted.
        return ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildCount();
    }

    @Test
    public void chosenActionsNarrowTheSignalsAndRemovingOneWidens() throws Exception {
        SearchActionsActivity screen = open(100);
        chip(screen, R.id.illustratedInclude, ActionEnum.ACTION_MOUILLAGE).performClick();
        assertEquals("the anchored signals of 35(d), (g), (i) and (k)", 7, rows(screen));
        chip(screen, R.id.illustratedInclude, ActionEnum.BATEAU_PILOTE_EN_SERVICE).performClick();
        Screens.idle(100);
        Screens.save(screen, "search_actions");
        // Anchored together with pilot vessel on duty leaves a single signal.
        assertEquals(1, rows(screen));

        ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Screens.idle(100);
        // Tapping the row records an intent whose message extra starts with the enum name of the
        // signal.
        Intent rule = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignalSonoreParVisibiliteReduiteEnum.R35_K_BATEAU_PILOTE_EN_SERVICE_AU_MOUILLAGE.name(),
                rule.getStringArrayExtra("com.xf.sig.RegleActivity.MESSAGE")[0]);

        // Clicking the chip in the chosen box removes that choice, which widens the list back to
        // pilot-only signals.
        chip(screen, R.id.selectionsInclude, ActionEnum.ACTION_MOUILLAGE).performClick();
        assertEquals("the three pilot-vessel signals", 3, rows(screen));
    }

    @Test
    public void offeredActionsShrinkToThoseStillOpen() throws Exception {
        SearchActionsActivity screen = open(100);
        Screens.idle(100);
        Screens.save(screen, "search_actions_offered");
        assertNotNull(chip(screen, R.id.illustratedInclude, ActionEnum.PRIVILEGE_NON_MAITRE_DE_SA_MANOEUVRE));
        // Length chips are offered only once some action has been chosen.
        assertNull("lengths wait for a first choice", chip(screen, R.id.illustratedInclude, ActionEnum.LONGUEUR_PLUS_100M));

        chip(screen, R.id.illustratedInclude, ActionEnum.ACTION_MOUILLAGE).performClick();
        // After anchoring is chosen, an action that cannot go with it and the chosen action itself
        // both leave the offered box, while a length chip appears.
        assertNull(chip(screen, R.id.illustratedInclude, ActionEnum.PRIVILEGE_NON_MAITRE_DE_SA_MANOEUVRE));
        assertNull(chip(screen, R.id.illustratedInclude, ActionEnum.ACTION_MOUILLAGE));
        assertNotNull(chip(screen, R.id.illustratedInclude, ActionEnum.LONGUEUR_PLUS_100M));
    }

    @Test
    public void quotaRunsDownToThePremiumPromptWhileUnpaid() throws Exception {
        SearchActionsActivity screen = open(2);
        // Opening took the quota from 2 to 1.
        assertEquals(1, QuizPrefs.searchQuota);
        assertNull(ShadowDialog.getLatestDialog());

        chip(screen, R.id.illustratedInclude, ActionEnum.ACTION_MOUILLAGE).performClick();
        // The first choice takes it from 1 to 0, and at 0 the premium prompt must be showing.
        assertEquals(0, QuizPrefs.searchQuota);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue("the premium prompt shows", prompt != null && prompt.isShowing());
    }

    @Test
    public void pilotVesselUnder100mIsTheAnchoredOne() {
        // Without any screen, the two actions together must match exactly one signal.
        SignalSelector selector = new SignalSelector();
        selector.addAction(ActionEnum.BATEAU_PILOTE_EN_SERVICE);
        selector.addAction(ActionEnum.LONGUEUR_MOINS_100M);
        assertEquals(Collections.singletonList(SignalSonoreParVisibiliteReduiteEnum.R35_K_BATEAU_PILOTE_EN_SERVICE_AU_MOUILLAGE),
                selector.getMatchingSignals());
    }
}
