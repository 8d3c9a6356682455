/*
 * Robolectric tests of a signal's rule page and of the scenes that the pages draw, all run on a
 * 1400dp-tall screen. open goes from home through a list to the page, tapping the signal's row and
 * building RegleActivity from the intent it started; check then compares the page's texts, link
 * chips and sound rows with the string resources named by the signal. Other tests tap a link chip,
 * fold the page's texts, and parse every signal's scene for day and night. text turns a resource
 * name into its string, or null when there is none.
 */
package com.xf.sig.rule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.xf.sig.R;
import com.xf.sig.Screens;
import com.xf.sig.StartLauncher;
import com.xf.sig.activity.RegleActivity;
import com.xf.sig.activity.SignauxDeManoeuvreActivity;
import com.xf.sig.activity.SignauxDetresseActivity;
import com.xf.sig.activity.SignauxSonoresParVisibiliteReduiteActivity;
import com.xf.sig.moteur.sig.SignalDeDetresseEnum;
import com.xf.sig.moteur.sig.SignalDeManoeuvreEnum;
import com.xf.sig.moteur.sig.SignalSonoreParVisibiliteReduiteEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.lanralio.BeaconShape;
import app.pelrodor.PelrodorMark;
import app.ui.AppUtils;
import bralanix.WorldModel;
import signal.Signal;
import signal.SignalRange;
import weather.SceneSettings;
import weather.Vessel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rule page of a signal as the user reaches it: home, a list, a row; its texts, its link chips
 * and the scene that each signal names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1400dp")
public class RulePageTest {

    @Test
    public void aRowOfEachListOpensThePageWithItsTextsAndChips() throws Exception {
        // One signal from each of the three lists: manoeuvre, restricted visibility and distress;
        // the last argument is a word its rule text must contain.
        Signal signal = SignalDeManoeuvreEnum.NAVIRE_QUI_VIENT_SUR_TRIBORD;
        check(open(R.string.home_manoeuvre, SignauxDeManoeuvreActivity.class, signal, "rule_manoeuvre"), signal, "starboard");
        signal = SignalSonoreParVisibiliteReduiteEnum.R35_C_NAVIRE_A_VOILE;
        check(open(R.string.home_restricted_visibility, SignauxSonoresParVisibiliteReduiteActivity.class, signal, "rule_restricted_visibility"), signal, "sailing vessel");
        signal = SignalDeDetresseEnum.SOS;
        check(open(R.string.home_distress, SignauxDetresseActivity.class, signal, "rule_distress"), signal, "SOS");
    }

    @Test
    public void aChipOpensTheLinkedSignalsPage() throws Exception {
        RegleActivity page = open(R.string.home_restricted_visibility, SignauxSonoresParVisibiliteReduiteActivity.class,
                SignalSonoreParVisibiliteReduiteEnum.R35_D_NAVIRE_EN_TRAIN_DE_PECHER_AU_MOUILLAGE, null);
        // On the R35.d page the first chip must read "R35.c".
        FlowLayout chips = page.findViewById(R.id.linksFlowLayout);
        assertEquals("R35.c", ((TextView) chips.getChildAt(0)).getText().toString());
        chips.getChildAt(0).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        // The chip's intent carries the linked signal's name as the first element of its message
        // extra.
        assertEquals(SignalSonoreParVisibiliteReduiteEnum.R35_C_NAVIRE_NON_MAITRE_DE_SA_MANOEUVRE.name(),
                intent.getStringArrayExtra("com.xf.sig.RegleActivity.MESSAGE")[0]);
        // Every other activity started by that tap is drained; none may be a second RegleActivity,
        // so one tap opens one page.
        for (Intent next; (next = shadowOf(page).getNextStartedActivity()) != null; ) {
            // An intent without a component compares null, which never equals the class name.
            assertFalse("one page for the six signals of rule 35(c)", RegleActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()));
        }
        RegleActivity linked = Robolectric.buildActivity(RegleActivity.class, intent).setup().get();
        // The linked page's label is the string of sea_regle35c_navire_non_maitre_de_sa_manoeuvre.
        assertEquals(text(linked, "sea_regle35c_navire_non_maitre_de_sa_manoeuvre"), label(linked));
    }

    @Test
    public void theSceneOfEachSignalHoldsTheVesselsThatSoundIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        List<Signal> signals = new ArrayList<>();
        // Gathers the signals of all three lists: the manoeuvre signals and every
        // restricted-visibility and distress value.
        for (Signal[] all : new Signal[][]{SignalDeManoeuvreEnum.getSignauxManoeuvre(), SignalSonoreParVisibiliteReduiteEnum.values(),
                SignalDeDetresseEnum.values()}) {
            for (Signal signal : all) signals.add(signal);
        }
        for (Signal signal : signals) {
            for (boolean day : new boolean[]{true, false}) {
                // Each signal's scene is read from the raw resource given by getDuration, once for
                // day and once for night.
                WorldModel world = PelrodorMark.parsePelrodorXml(activity, day, AppUtils.readRawResourceText(activity, signal.getDuration()), null);
                assertNotNull(signal.name(), world);
                // The parsed scene keeps the day flag it was asked for.
                assertEquals(signal.name(), day, world.getScene().day);
                List<Object> tags = new ArrayList<>();
                boolean sounded = false;
                for (Vessel vessel : world.getVessels()) {
                    assertNotNull(signal.name(), vessel.getRule());
                    tags.add(vessel.getTag());
                    // The scene passes only if at least one vessel has an entry for this very
                    // signal.
                    for (SignalRange range : vessel.getEntries()) sounded |= range.signal == signal;
                }
                assertTrue(signal.name() + " is sounded in its scene", sounded);
                // Each parsed world must carry exactly two scenes.
                assertEquals(2, world.getScenes().size());
                for (SceneSettings scene : world.getScenes()) {
                    // Every wave and light that a scene names must be the tag of one of the
                    // world's vessels.
                    assertTrue(signal.name(), tags.containsAll(scene.getWaves()) && tags.containsAll(scene.getLights()));
                }
                assertFalse(world.getObserver().getPolicies().isEmpty());
            }
        }
    }

    @Test
    public void aSceneBeaconKeepsItsBuoyantShape() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // A minimal world of one cardinal beacon whose shape tag is "buoyant".
        WorldModel world = PelrodorMark.parsePelrodorXml(activity, true, "<world><pelrodor id=\"1\" lat=\"43\" lon=\"7\" name=\"B\">"
                + "<tag k=\"pelrodor:type\" v=\"beacon_cardinal\"/><tag k=\"pelrodor:beacon_cardinal:shape\" v=\"buoyant\"/></pelrodor></world>", null);
        // The parsed beacon keeps that shape.
        assertEquals(BeaconShape.BUOYANT, world.getSeamarks().get(0).cardinalBeacon.shape);
    }

    @Test
    public void theToggleFoldsAndUnfoldsTheRuleText() throws Exception {
        RegleActivity page = open(R.string.home_distress, SignauxDetresseActivity.class, SignalDeDetresseEnum.SOS, null);
        View content = page.findViewById(R.id.content_home);
        // The text's parent is the toggle that folds it.
        View toggle = (View) content.getParent();
        // The split button is pictured before the tap so the turned arrow can be compared pixel by
        // pixel.
        Bitmap open = picture(page.findViewById(R.id.splitButton));
        toggle.performClick();
        // Waits for the fold to finish before checking.
        Screens.idle(1000);
        assertEquals(View.GONE, content.getVisibility());
        assertFalse("the arrow turns", open.sameAs(picture(page.findViewById(R.id.splitButton))));
        Screens.save(page, "rule_text_folded");
        toggle.performClick();
        Screens.idle(1000);
        assertEquals(View.VISIBLE, content.getVisibility());
        // Unfolded again, the text is visible and laid out with a real height.
        assertTrue(content.getHeight() > 0);

        // The scenes' own toggle turns its arrow too.
        View scenes = page.findViewById(R.id.settings_toggle);
        Bitmap before = picture(scenes.findViewById(R.id.settings_toggle_label));
        scenes.performClick();
        Screens.idle(1000);
        assertFalse(before.sameAs(picture(scenes.findViewById(R.id.settings_toggle_label))));
        // A second tap unfolds the scenes again.
        scenes.performClick();
    }

    private static Bitmap picture(View view) {
        // Uses the view's laid-out size, so the view must have been laid out with a non-zero width
        // and height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Starts the app, opens the list from home, taps the signal's row and builds the page it asks for. */
    private static RegleActivity open(int label, Class<? extends Activity> screen, Signal signal, String picture) throws Exception {
        Activity home = StartLauncher.start();
        // Home's button is found by its text and the list is built from the intent that tap
        // started.
        find(home.getWindow().getDecorView(), home.getString(label)).performClick();
        Activity list = Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
        Screens.idle(100);
        // A restricted-visibility row is told by its caption: the rule's paragraph names several.
        View row = find(list.findViewById(R.id.plans_list), text(list, signal.isVisible() ? signal.getCode() : signal.getDescription()));
        while (row.getParent() != list.findViewById(R.id.plans_list)) row = (View) row.getParent();
        row.performClick();
        Screens.idle(100);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The page's intent names the signal as the first element of its message extra.
        assertEquals(signal.name(), intent.getStringArrayExtra("com.xf.sig.RegleActivity.MESSAGE")[0]);
        RegleActivity page = Robolectric.buildActivity(RegleActivity.class, intent).setup().get();
        Screens.idle(100);
        // A null picture name skips saving the screen.
        if (picture != null) Screens.save(page, picture);
        return page;
    }

    /** The page shows the signal's name, its description, its rule's words, its chips and its sound rows. */
    private static void check(RegleActivity page, Signal signal, String ruleWords) {
        String code = text(page, signal.getCode());
        // The label shows the signal's code string, or its label string when the code names no
        // string resource.
        assertEquals(code != null ? code : text(page, signal.getLabel()), label(page));
        assertEquals(text(page, signal.getDescription()), ((TextView) page.findViewById(R.id.regle_type)).getText().toString());
        String rule = ((TextView) page.findViewById(R.id.regle_description)).getText().toString();
        assertTrue(rule, rule.contains(ruleWords));
        // The signal's rhythm names a comma-separated string of links, one chip each, e.g. "a,b,c"
        // gives 3 chips.
        String links = text(page, "sea_" + signal.getRhythm().getId() + "_links");
        assertEquals(links.split(",").length, ((ViewGroup) page.findViewById(R.id.linksFlowLayout)).getChildCount());
        // At least one sound row is shown.
        assertTrue(((ViewGroup) page.findViewById(R.id.signaux_layout)).getChildCount() > 0);
    }

    private static String label(Activity page) {
        return ((TextView) page.findViewById(R.id.regle_label)).getText().toString();
    }

    private static String text(Activity activity, String name) {
        // getIdentifier returns 0 when no string has that name, and then the result is null.
        int id = activity.getResources().getIdentifier(name, "string", activity.getPackageName());
        return id == 0 ? null : activity.getString(id);
    }

    private static View find(View view, String text) {
        // Depth first, the first TextView whose text ends with the given text, so a text with a
        // prefix still matches; null when none does.
        if (view instanceof TextView && ((TextView) view).getText().toString().endsWith(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
