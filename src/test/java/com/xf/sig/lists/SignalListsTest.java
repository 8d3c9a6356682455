/*
 * Opens each of the four signal lists from the home screen, starting with StartLauncher.start().
 * The tests check row order against the signal enums, playback through the activity's SoundPool,
 * stopping, muting, and the row tap that leads to the rule page. Rows are read from the plans_list
 * container: texts() collects one view's text per row, and row() finds a row by that text.
 * Playback runs on its own thread, so waitFor() alternates real sleeps with main-looper time until
 * its condition holds. played() maps the played sample ids in the pool's shadow back to SonEnum
 * through the activity's soundIds map.
 */
package com.xf.sig.lists;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xf.sig.R;
import com.xf.sig.Screens;
import com.xf.sig.StartLauncher;
import com.xf.sig.activity.BaseActivity;
import com.xf.sig.activity.RegleActivity;
import com.xf.sig.activity.SigActivity;
import com.xf.sig.activity.SignauxDeManoeuvreActivity;
import com.xf.sig.activity.SignauxDetresseActivity;
import com.xf.sig.activity.SignauxSonoresParVisibiliteReduiteActivity;
import com.xf.sig.activity.SonsActivity;
import com.xf.sig.moteur.sig.SignalDeDetresseEnum;
import com.xf.sig.moteur.sig.SignalDeManoeuvreEnum;
import com.xf.sig.moteur.sig.SignalSonoreParVisibiliteReduiteEnum;
import com.xf.sig.moteur.sig.SonEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.data.QuizPrefs;
import app.playback.SonViewCache;
import signal.Signal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The four lists as the user reaches them from home: their rows in order, a row's sounds played
 * through the SoundPool, the stop tap, and a row's tap asking for the rule page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignalListsTest {

    /** A fresh start has no players cached yet (the cache is static, and statics outlive a test). */
    @Before
    public void emptyThePlayerCache() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(SonViewCache.class, "views")).clear();
    }

    @Test
    public void distressListKeepsTheDeclaredOrder() throws Exception {
        SignauxDetresseActivity list = open(R.string.home_distress, SignauxDetresseActivity.class, "list_distress");
        List<String> titles = texts(list, R.id.card_title), captions = texts(list, R.id.txt_title);
        SignalDeDetresseEnum[] signals = SignalDeDetresseEnum.values();
        // One row per declared signal, compared by index, so the list must keep the enum's order
        // and not sort it.
        assertEquals(signals.length, titles.size());
        for (int i = 0; i < signals.length; i++) {
            // endsWith lets the card title carry text before the description.
            assertTrue(titles.get(i), titles.get(i).endsWith(text(list, signals[i].getDescription())));
            assertEquals("no code text: the label shows", text(list, signals[i].getLabel()), captions.get(i));
        }
    }

    @Test
    public void manoeuvreListIsSortedByNameWithoutTheSilence() throws Exception {
        SignauxDeManoeuvreActivity list = open(R.string.home_manoeuvre, SignauxDeManoeuvreActivity.class, "list_manoeuvre");
        // sortedNames uses Collections.sort, which is plain String order by char value and not
        // locale collation.
        assertEquals(sortedNames(list, SignalDeManoeuvreEnum.getSignauxManoeuvre()), texts(list, R.id.card_title));
    }

    @Test
    public void aTurkishDeviceStillFindsTheSignalTexts() throws Exception {
        // Turkish lowercases I to a dotless i, which no resource name holds.
        Locale device = Locale.getDefault();
        // The default locale is JVM-wide; the finally restores it even when the assertion fails.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            SignauxDeManoeuvreActivity list = open(R.string.home_manoeuvre, SignauxDeManoeuvreActivity.class, null);
            // Under the Turkish default, no title may be left empty.
            assertFalse(texts(list, R.id.card_title).contains(""));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void restrictedVisibilityListIsSortedUnderItsOwnTitle() throws Exception {
        SignauxSonoresParVisibiliteReduiteActivity list = open(R.string.home_restricted_visibility,
                SignauxSonoresParVisibiliteReduiteActivity.class, "list_restricted_visibility");
        assertEquals(list.getString(R.string.toc_signaux_sonores_par_visibilite_reduite), list.getTitle().toString());
        assertEquals(sortedNames(list, SignalSonoreParVisibiliteReduiteEnum.values()), texts(list, R.id.titleView));
    }

    @Test
    public void soundsListIsSortedAndATapPlaysThatSound() throws Exception {
        SonsActivity list = open(R.string.home_sounds, SonsActivity.class, "list_sounds");
        List<String> names = new ArrayList<>();
        // The eight sounds the list is expected to show; their names are sorted the same way as
        // the rows' titles before comparing.
        for (SonEnum son : new SonEnum[]{SonEnum.BREF, SonEnum.PROLONGE, SonEnum.CLOCHE_DISTINCTE, SonEnum.CLOCHE_RAPIDE,
                SonEnum.GONG_RAPIDE, SonEnum.AUTRE_SIGNAL, SonEnum.COUP_DE_CANON, SonEnum.CONTINU}) {
            names.add(list.getString(son.getResourceId(list)));
        }
        Collections.sort(names);
        assertEquals(names, texts(list, R.id.titleView));

        // Called before the tap, so the sample already counts as loaded when playback starts.
        ShadowSoundPool pool = loadedPool(list);
        row(list, R.id.titleView, list.getString(R.string.sea_son_bref_id)).performClick();
        waitFor(() -> pool.wasResourcePlayed(R.raw.son_bref));
    }

    @Test
    public void playingARowPlaysItsSamplesInSequence() throws Exception {
        SignauxDeManoeuvreActivity list = open(R.string.home_manoeuvre, SignauxDeManoeuvreActivity.class, null);
        ShadowSoundPool pool = loadedPool(list);
        View row = row(list, R.id.card_title, list.getString(R.string.sea_regle34_navire_qui_vient_sur_babord_id));
        // The play control is this icon's parent; the icon's tag holds the id of the drawable it
        // shows, either play or stop.
        ImageView icon = row.findViewById(R.id.panelImageThree);
        ((View) icon.getParent()).performClick();
        Screens.idle(10);
        Screens.save(list, "list_manoeuvre_playing");
        // The icon goes back to the play arrow once the sequence ends, which ends the wait.
        waitFor(() -> Integer.valueOf(R.drawable.ic_play_arrow_24dp).equals(icon.getTag()));

        // Silences are entries of soundIds like any other sample, so they appear in the played
        // order.
        assertEquals(Arrays.asList(SonEnum.BREF, SonEnum.SILENCE_BREF, SonEnum.BREF), played(list, pool));
        assertTrue(pool.wasResourcePlayed(R.raw.son_bref));
    }

    @Test
    public void aSecondTapStopsThePlayingRow() throws Exception {
        SignauxDeManoeuvreActivity list = open(R.string.home_manoeuvre, SignauxDeManoeuvreActivity.class, null);
        ShadowSoundPool pool = loadedPool(list);
        View row = row(list, R.id.card_title, list.getString(R.string.sea_regle34_navire_ok_pour_se_faire_rattraper_id));
        ImageView icon = row.findViewById(R.id.panelImageThree);
        View play = (View) icon.getParent();
        play.performClick();
        waitFor(() -> !played(list, pool).isEmpty());
        // While the row plays, the icon shows stop.
        assertEquals(R.drawable.stop_24dp, icon.getTag());

        play.performClick();
        // The second tap resets the icon at once, without running the looper.
        assertEquals(R.drawable.ic_play_arrow_24dp, icon.getTag());
        int count = played(list, pool).size();
        // A real 1.5 s wait gives the playback thread time to play more if it had not stopped, and
        // the looper then runs any posted work.
        Thread.sleep(1500);
        Screens.idle(10);
        assertEquals("nothing more plays after the stop tap", count, played(list, pool).size());
        // BaseActivity tracks playing by the sequence's symbol string, which must be cleared after
        // the stop.
        assertFalse(BaseActivity.isSoundPlaying(SonEnum.toSymbolString(SignalDeManoeuvreEnum.NAVIRE_OK_POUR_SE_FAIRE_RATTRAPER.getSoundSequence())));
    }

    @Test
    public void theMenuMutesTheListAndGoesHome() throws Exception {
        SonsActivity list = open(R.string.home_sounds, SonsActivity.class, null);
        ShadowSoundPool pool = loadedPool(list);
        // The mute item flips the static QuizPrefs.soundEnabled; the second click below turns it
        // back on, so later tests start with sound.
        shadowOf(list).clickMenuItem(R.id.action_mute);
        assertFalse(QuizPrefs.soundEnabled);
        Screens.save(list, "list_sounds_muted");
        rows(list).getChildAt(0).performClick();
        Thread.sleep(300);
        Screens.idle(300);
        // The sleep and idle above give a muted tap the time to play, if it were going to.
        assertTrue("a muted list plays nothing", played(list, pool).isEmpty());
        shadowOf(list).clickMenuItem(R.id.action_mute);
        assertTrue(QuizPrefs.soundEnabled);

        shadowOf(list).clickMenuItem(R.id.action_home);
        assertEquals(SigActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRowTapAsksForTheRulePageOfItsSignal() throws Exception {
        SignauxSonoresParVisibiliteReduiteActivity list = open(R.string.home_restricted_visibility,
                SignauxSonoresParVisibiliteReduiteActivity.class, null);
        SignalSonoreParVisibiliteReduiteEnum signal = SignalSonoreParVisibiliteReduiteEnum.R35_E_NAVIRE_REMORQUE;
        // Finds the row by its caption, which is the signal's code looked up as a string resource
        // name.
        row(list, R.id.captionView, text(list, signal.getCode())).performClick();
        Screens.idle(100);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(RegleActivity.class.getName(), intent.getComponent().getClassName());
        // The rule page receives the signal's enum name in a one-element array under this extra
        // key.
        assertArrayEquals(new String[]{signal.name()}, intent.getStringArrayExtra("com.xf.sig.RegleActivity.MESSAGE"));
    }

    /** Starts the app, taps the home button with this label and builds the screen it asks for. */
    private static <T extends Activity> T open(int label, Class<T> screen, String picture) throws Exception {
        Activity home = StartLauncher.start();
        // Taps the first view whose text equals the label exactly; the tap only records the
        // intent, and that intent is checked before the screen is built.
        find(home.getWindow().getDecorView(), home.getString(label)).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T list = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.idle(100);
        // A null picture name skips the screenshot.
        if (picture != null) Screens.save(list, picture);
        return list;
    }

    private static View find(View view, String text) {
        // contentEquals compares the String with any CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ViewGroup rows(Activity list) {
        return list.findViewById(R.id.plans_list);
    }

    /** The text of the given view in each row, top to bottom. */
    private static List<String> texts(Activity list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows(list).getChildCount(); i++) {
            // Every row must hold a TextView with this id, or the cast or the getText call fails.
            texts.add(((TextView) rows(list).getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static View row(Activity list, int id, String text) {
        // With no matching row, indexOf gives -1, getChildAt(-1) returns null, and the caller's
        // tap then throws.
        return rows(list).getChildAt(texts(list, id).indexOf(text));
    }

    private static String text(Activity activity, String name) {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }

    private static List<String> sortedNames(Activity activity, Signal[] signals) {
        List<String> names = new ArrayList<>();
        for (Signal signal : signals) names.add(text(activity, signal.getDescription()));
        Collections.sort(names);
        return names;
    }

    /** The list's sound pool, its samples reported loaded as the platform would. */
    private static ShadowSoundPool loadedPool(BaseActivity activity) {
        // Read by reflection by field name, so the name has to match the activity's field.
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
        // Only son_bref is reported as loaded.
        pool.notifyResourceLoaded(R.raw.son_bref, true);
        return pool;
    }

    /** The sounds played so far, in order. */
    private static List<SonEnum> played(BaseActivity activity, ShadowSoundPool pool) {
        // soundIds maps each sound to the id the pool returned when loading; each played id is
        // matched back to its sound, so a sound appears once per play.
        Map<SonEnum, Integer> samples = ReflectionHelpers.getField(activity, "soundIds");
        List<SonEnum> sons = new ArrayList<>();
        // Copies the played list before looping, since the playback thread may add to it during
        // the read.
        for (ShadowSoundPool.Playback playback : new ArrayList<ShadowSoundPool.Playback>(ReflectionHelpers.getField(pool, "playedSounds"))) {
            for (Map.Entry<SonEnum, Integer> sample : samples.entrySet()) {
                // The Integer unboxes against the int, so the ids compare as numbers.
                if (sample.getValue() == playback.soundId) sons.add(sample.getKey());
            }
        }
        return sons;
    }

    /** Runs the main looper while the sounds play on their own thread, until the condition holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms real sleep plus 50 ms of looper time, about 10 s of wall
        // time, before the final assertion fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            Screens.idle(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
