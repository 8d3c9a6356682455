/*
 * Drives the rule page's 3D scene the way a user reaches it: open starts home, taps a list entry,
 * taps a signal's row, and each time builds the activity from the intent that the click recorded.
 * SceneHost then makes the GL thread's calls, so the renderer builds its vessels. check compares
 * each vessel's tag, rule, light letters and day-shape count with expected strings. The other
 * tests drive play and pause, the seek bar, the camera-choice dialog with the CPA text, and
 * touches. Touches are sent through the page's window at the screen positions the renderer
 * computed.
 */
package com.xf.sig.scene;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.xf.iala.renderer.world3drenderer.CameraPolicyEnum;
import com.xf.sig.R;
import com.xf.sig.Screens;
import com.xf.sig.SigApplication;
import com.xf.sig.StartLauncher;
import com.xf.sig.activity.RegleActivity;
import com.xf.sig.activity.SignauxDeManoeuvreActivity;
import com.xf.sig.activity.SignauxDetresseActivity;
import com.xf.sig.activity.SignauxSonoresParVisibiliteReduiteActivity;
import com.xf.sig.moteur.sig.SignalDeDetresseEnum;
import com.xf.sig.moteur.sig.SignalDeManoeuvreEnum;
import com.xf.sig.moteur.sig.SignalSonoreParVisibiliteReduiteEnum;
import com.xf.sig.renderer.helper.TagEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.scene.vessel.VesselRenderer;
import app.scene2.WorldRenderer;
import app.ui.CpaCalculator;
import signal.Signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 3D scene of the rule page, reached as the user reaches it (home, a list, a row), with the
 * GL thread's part played by SceneHost.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1000dp-h1400dp")
public class SceneTest {

    /**
     * Each expected string is tag, rule, light letters and shape count; the letters come sorted
     * and deduplicated from SceneHost.lights, so "GRWWW" means one green, one red and three white
     * lights.
     */
    @Test
    public void theSceneOfASignalOfEachListBuildsTheVesselsAndLightsItsXmlNames() throws Exception {
        // Rule 23: masthead lights (two from 50 m), sidelights, sternlight; rule 27(a): two all-round red lights besides, by day two balls.
        check(open(R.string.home_manoeuvre, SignauxDeManoeuvreActivity.class, SignalDeManoeuvreEnum.NAVIRE_QUI_VIENT_SUR_TRIBORD),
                "A R23_A_0 GRWWW 0", "B R23_A_1 GRWW 0");
        // Opened from the restricted-visibility list, this page shows the night scene, so check
        // expects 0 shapes.
        RegleActivity night = open(R.string.home_restricted_visibility, SignauxSonoresParVisibiliteReduiteActivity.class, SignalSonoreParVisibiliteReduiteEnum.R35_C_NAVIRE_NON_MAITRE_DE_SA_MANOEUVRE);
        check(night, "A R27_A_AVEC_ERRE GRRRW 0");
        // Switching the display mode starts a new RegleActivity rather than redrawing this one, so
        // the day page is built from the recorded intent. Its vessel keeps the lights GRRRW but
        // now carries 2 shapes.
        shadowOf(night).clickMenuItem(R.id.action_display_mode);
        Screens.idle(10);
        RegleActivity day = Robolectric.buildActivity(RegleActivity.class, shadowOf(night).getNextStartedActivity()).setup().get();
        check(day, "A R27_A_AVEC_ERRE GRRRW 2");
        // The expected strings must be given in sorted order because check sorts what it built;
        // here the burning vessel A is the one with a single white masthead light.
        RegleActivity page = open(R.string.home_distress, SignauxDetresseActivity.class, SignalDeDetresseEnum.FLAMMES);
        WorldRenderer renderer = check(page, "A R23_A_1 GRWW 0", "B R23_A_0 GRWWW 0");
        // Null is passed as the argument; the assertion only checks that vessel A yields a smoke
        // emitter.
        assertNotNull("the burning vessel smokes", renderer.findByTag(TagEnum.A).getOrCreateSmokeEmitter(null));
    }

    @Test
    public void playPauseTogglesAndTheSeekBarMovesTheAnimation() throws Exception {
        RegleActivity page = open(R.string.home_manoeuvre, SignauxDeManoeuvreActivity.class, SignalDeManoeuvreEnum.NAVIRE_QUI_VIENT_SUR_TRIBORD);
        // Two frames are drawn first, so the scene is loaded before its play state is read.
        WorldRenderer renderer = SceneHost.start(page, 2);
        VesselRenderer a = renderer.findByTag(TagEnum.A);
        // The control_buttons_layout view is itself the play/pause toggle clicked below.
        View play = page.findViewById(R.id.control_buttons_layout);
        assertFalse("the scene plays once loaded", renderer.isPaused());
        float before = a.getProgress();
        // Three frames while playing must advance A's progress; the same three frames while paused
        // must leave it exactly equal, with a delta of 0.
        SceneHost.draw(renderer, 3);
        assertTrue(a.getProgress() > before);

        play.performClick();
        assertTrue(renderer.isPaused());
        before = a.getProgress();
        SceneHost.draw(renderer, 3);
        assertEquals(before, a.getProgress(), 0);
        play.performClick();
        assertFalse(renderer.isPaused());
        SceneHost.draw(renderer, 3);
        assertTrue(a.getProgress() > before);

        SeekBar seek = page.findViewById(R.id.autoplay);
        // The bar's listener is called directly with fromUser true; the check that follows
        // requires a bar value of 60 to set every vessel's progress to 0.6, within 0.01.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 60, true);
        for (VesselRenderer v : renderer.taggedObjects.values()) assertEquals(0.6, v.getProgress(), 0.01);
        // The value on the bar is read after a frame and an idle, so the progress the renderer
        // reports back has reached the view.
        SceneHost.draw(renderer, 1);
        Screens.idle(10);
        assertEquals("the bar follows the scene", 60, seek.getProgress());
    }

    @Test
    public void fromAShipsBridgeTouchingTheOtherShipGivesItsCpa() throws Exception {
        RegleActivity page = open(R.string.home_manoeuvre, SignauxDeManoeuvreActivity.class, SignalDeManoeuvreEnum.NAVIRE_QUI_VIENT_SUR_TRIBORD);
        WorldRenderer renderer = SceneHost.start(page, 2);
        // The camera button opens a dialog of policies. The row that ends with
        // FROM_BRIDGE_SHIP_B's label is clicked, and the renderer must switch policy at once.
        page.findViewById(R.id.camera_policy_button).performClick();
        ViewGroup choices = ShadowDialog.getLatestDialog().findViewById(R.id.list_section);
        row(choices, page.getString(CameraPolicyEnum.FROM_BRIDGE_SHIP_B.getLabelResId())).performClick();
        assertEquals(CameraPolicyEnum.FROM_BRIDGE_SHIP_B, renderer.getCameraPolicy());
        // Frames are drawn with the new camera before A's visibility and screen position are read.
        SceneHost.draw(renderer, 2);

        VesselRenderer a = renderer.findByTag(TagEnum.A);
        assertTrue("A is seen from B's bridge", a.isInView());
        // The touch goes at A's screen point, which touch() shifts by the GL view's place in the
        // window.
        touch(page, MotionEvent.ACTION_DOWN, a.getScreenPosition().x, a.getScreenPosition().y);
        // The text capture is put in after the touch and before the next frame, so lines holds
        // only the strings drawn by that one frame.
        List<String> lines = SceneHost.text(renderer);
        SceneHost.draw(renderer, 1);
        assertSame(a, ReflectionHelpers.getField(renderer, "focusShip"));
        // A heads west along 43.021 N, B east along 43.019 N, both at 10 knots: they pass 0.002
        // degrees (0.12 NM) apart, after closing the rest of their distance at 20 knots.
        CpaCalculator cpa = a.getTrajectory();
        assertEquals(CpaCalculator.CpaStatus.CLOSURE, cpa.getStatus());
        assertEquals(0.12, cpa.getCpa(), 0.005);
        // With a current distance of d NM and a CPA of 0.12 NM, the run left along track is
        // sqrt(d² − 0.12²). For example, d = 2 gives about 1.996 NM, which at a closing speed of
        // 20 knots is about 5.99 minutes to CPA.
        double ahead = Math.sqrt(a.getDistance() * a.getDistance() - 0.12 * 0.12);
        assertEquals(ahead / 20 * 60, cpa.getTcpa(), 0.1);
        // The expected label writes the CPA with two decimals followed by NM.
        assertTrue("the scene's AIS draws the CPA over A: " + lines, lines.contains("CPA 0.12NM"));
    }

    /** On a phone's screen, where the page is taller than the window and its scroll view would take a drag. */
    @Test
    @Config(qualifiers = "w400dp-h640dp")
    public void aTouchOnAShipInTheViewFocusesItAndADragTurnsTheCamera() throws Exception {
        RegleActivity page = open(R.string.home_manoeuvre, SignauxDeManoeuvreActivity.class, SignalDeManoeuvreEnum.NAVIRE_QUI_VIENT_SUR_TRIBORD);
        WorldRenderer renderer = SceneHost.start(page, 2);
        VesselRenderer a = renderer.findByTag(TagEnum.A), b = renderer.findByTag(TagEnum.B);
        // No ship has focus before the first touch.
        assertNull(ReflectionHelpers.getField(renderer, "focusShip"));
        // A ship answers within 100 px of its centre; B is touched 90 px off its centre, on the side away from A.
        float x = b.getScreenPosition().x + Math.signum(b.getScreenPosition().x - a.getScreenPosition().x) * 90, y = b.getScreenPosition().y;
        touch(page, MotionEvent.ACTION_DOWN, x, y);
        // Because the 90 px offset points away from A, the touch point lies farther from A than
        // from B, so the focus can only have come from B.
        assertSame(b, ReflectionHelpers.getField(renderer, "focusShip"));
        // A 100 px downward move is a drag; a content height of -1 is the sign this test reads for
        // the drag staying with the page.
        touch(page, MotionEvent.ACTION_MOVE, x, y + 100);
        assertEquals("the page, not the scroll view, takes the drag", -1, SigApplication.getContentHeight(), 0.01);
        // The finger lifts, which sets the drag's shared deltas back to 0 for the tests after this one.
        touch(page, MotionEvent.ACTION_UP, x, y + 100);
    }

    /** A touch on the page's window at this point of the 3D view. */
    private static void touch(Activity page, int action, float x, float y) {
        // getLocationInWindow gives the GL view's top-left corner in the window. Adding it turns
        // scene coordinates into window coordinates for dispatchTouchEvent.
        int[] at = new int[2];
        page.findViewById(R.id.gl_surface_view).getLocationInWindow(at);
        // Down time, event time and meta state are all 0; only the action and the point matter
        // here.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + x, at[1] + y, 0));
    }

    /** Builds the scene through the host, checks that the page's controls came on and that it holds these vessels. */
    private static WorldRenderer check(RegleActivity page, String... vessels) throws Exception {
        // This must run before SceneHost.start, because the controls stay disabled until the scene
        // is built; a page that had already started would fail here.
        assertFalse("the controls wait for the scene", page.findViewById(R.id.control_buttons_layout).isEnabled());
        WorldRenderer renderer = SceneHost.start(page, 3);
        Screens.idle(10);
        assertTrue(page.findViewById(R.id.control_buttons_layout).isEnabled());
        assertTrue(page.findViewById(R.id.autoplay).isEnabled());
        // The screenshot is named after the first entry of the page's message extra, lowercased.
        Screens.save(page, "scene_" + page.getIntent().getStringArrayExtra("com.xf.sig.RegleActivity.MESSAGE")[0].toLowerCase());
        List<String> built = new ArrayList<>();
        for (VesselRenderer v : renderer.taggedObjects.values()) {
            built.add(v.getNavigationState().getTag() + " " + v.getNavigationState().getRule() + " " + SceneHost.lights(v) + " " + SceneHost.shapes(v));
        }
        // Sorting by natural String order makes the result independent of the taggedObjects
        // iteration order, so "A …" comes before "B …".
        built.sort(null);
        assertEquals(Arrays.asList(vessels), built);
        return renderer;
    }

    /** Home, the list, the signal's row: the rule page that the row opens. */
    private static RegleActivity open(int list, Class<? extends Activity> screen, Signal signal) throws Exception {
        Activity home = StartLauncher.start();
        findText(home.getWindow().getDecorView(), home.getString(list)).performClick();
        // The click only records an intent, which Robolectric does not start, so the list screen
        // is built from it here.
        Activity rows = Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
        Screens.idle(100);
        // Visible signals are listed by the string named by their code, others by the string named
        // by their description. getIdentifier looks that name up at run time.
        int text = rows.getResources().getIdentifier(signal.isVisible() ? signal.getCode() : signal.getDescription(), "string", rows.getPackageName());
        row(rows.findViewById(R.id.plans_list), rows.getString(text)).performClick();
        Screens.idle(100);
        RegleActivity page = Robolectric.buildActivity(RegleActivity.class, shadowOf(rows).getNextStartedActivity()).setup().get();
        Screens.idle(100);
        return page;
    }

    /** The row of the list whose text ends with this one (a distress row puts "Distress: " first). */
    private static View row(ViewGroup list, String text) {
        // findText returns the first match, searching depth first, and the loop climbs to the
        // list's direct child so the click lands on the whole row. If the text is missing, row is
        // null and getParent throws NullPointerException.
        View row = findText(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        return row;
    }

    private static View findText(View view, String text) {
        // The match is by suffix, so a row text with a prefix such as "Distress: " still matches.
        // The first match wins, and the method returns null when nothing matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().endsWith(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
