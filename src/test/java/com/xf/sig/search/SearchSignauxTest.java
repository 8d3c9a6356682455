/*
 * Opens search by sounds from home and taps keyboard keys by view id; PROLONGE and BREF hold the
 * ids of two keys. The results list puts exact matches first, then a header row with the number of
 * partial matches, then the partial rows. Back removes sounds one at a time until the input
 * container hides, while the bottom sheet stays expanded. hasText searches the window for a shown
 * text, which detects the premium prompt after the locked key is tapped.
 */
package com.xf.sig.search;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.xf.sig.R;
import com.xf.sig.Screens;
import com.xf.sig.StartLauncher;
import com.xf.sig.activity.SearchSignauxActivity;
import com.xf.sig.activity.SigActivity;
import com.xf.sig.moteur.sig.SonEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import adapters.AdapterBase;
import signal.SignalHistory;
import signal.SignalMatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search by sounds, opened from home: keys, results, back, the locked keys. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchSignauxTest {
    // The keyboard's keys, in SonEnum order (include_sound_keyboard).
    private static final int PROLONGE = R.id.contentFilter, BREF = R.id.dismissButton;

    static SearchSignauxActivity open() throws Exception {
        SigActivity home = StartLauncher.start();
        home.onSearchSignauxClicked(null);
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SearchSignauxActivity.class, next).setup().get();
    }

    private static RecyclerView results(SearchSignauxActivity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    @Test
    public void typedSequenceListsExactThenPartialAndRowOpensRule() throws Exception {
        SearchSignauxActivity screen = open();
        // A single prolonged blast is keyed in.
        screen.findViewById(PROLONGE).performClick();
        Screens.idle(100);
        Screens.save(screen, "search_sounds");

        RecyclerView list = results(screen);
        // The header is the first child whose id is resultTextView; the index stays -1 if there is
        // none.
        int header = -1;
        for (int i = 0; i < list.getChildCount() && header < 0; i++) {
            if (list.getChildAt(i).getId() == R.id.resultTextView) header = i;
        }
        // An index above 0 means at least one exact row sits before the header.
        assertTrue("exact rows come first", header > 0);
        // Every laid-out child after the header is counted as a partial row: 8 children with the
        // header at 2 give 5.
        int partial = list.getChildCount() - header - 1;
        assertEquals(screen.getString(R.string.sea_eligiblesResult, partial),
                ((TextView) list.getChildAt(header)).getText().toString());

        // The first row is an exact match, so its signal must be the single prolonged blast that
        // was keyed in.
        list.getChildAt(0).performClick();
        Screens.idle(100);
        Intent rule = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the row opens the rule page", rule);
        String name = rule.getStringArrayExtra("com.xf.sig.RegleActivity.MESSAGE")[0];
        assertEquals("-", SonEnum.toSymbolString(signal.SignalUtils.parseSignal(name).getSoundSequence()));
    }

    @Test
    public void sequenceMatchingNothingGivesTheEmptyRow() throws Exception {
        SearchSignauxActivity screen = open();
        // The history is built without the keyboard, as two GONG_RAPIDE sounds.
        SignalHistory history = new SignalHistory();
        history.add(SonEnum.GONG_RAPIDE);
        history.add(SonEnum.GONG_RAPIDE);
        // A new adapter replaces the screen's own, and it is filled with the matches of that
        // history's input stack.
        AdapterBase adapter = new AdapterBase(screen, results(screen));
        results(screen).setAdapter(adapter);
        adapter.setResults(SignalMatcher.matchSignals(history.getInputStack()), history);

        // With nothing matched, the adapter holds exactly one item: the no-result row.
        assertEquals(1, adapter.getItemCount());
        assertEquals(screen.getString(R.string.search_no_result),
                ((TextView) results(screen).getChildAt(0)).getText().toString());
    }

    @Test
    public void backRemovesTheLastSound() throws Exception {
        SearchSignauxActivity screen = open();
        ViewGroup icons = screen.findViewById(R.id.son_view_cache);
        screen.findViewById(PROLONGE).performClick();
        screen.findViewById(PROLONGE).performClick();
        // Two sounds keyed in give 3 child views among the icons.
        assertEquals(3, icons.getChildCount());

        screen.findViewById(R.id.contentFilterButton).performClick();
        // One back leaves a single sound, shown as 1 child view.
        assertEquals(1, icons.getChildCount());
        screen.findViewById(R.id.contentFilterButton).performClick();
        // A second back empties the input, so the input container goes GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.container).getVisibility());
        assertEquals("the keyboard stays open", BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.from(screen.findViewById(R.id.bottomSheet)).getState());
    }

    @Test
    public void lockedKeyStaysLockedWhileUnpaid() throws Exception {
        SearchSignauxActivity screen = open();
        // While unpaid, the BREF key stays locked.
        screen.findViewById(BREF).performClick();
        Screens.idle(100);

        assertEquals("nothing is keyed in", View.GONE, screen.findViewById(R.id.container).getVisibility());
        // The prompt is found by its remove-ads text anywhere in the window.
        assertTrue("the premium prompt shows", hasText(screen.getWindow().getDecorView(), screen.getString(R.string.remove_ads)));
    }

    static boolean hasText(View view, String text) {
        // A matching text that is not shown counts as no match, and the search goes on through the
        // sibling views.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
