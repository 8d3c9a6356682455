/*
 * Robolectric tests, drawn with native graphics, that start the app through StartLauncher and
 * reach Settings, the language and play-rate sheets, About and Debug through menu items and
 * clicks. Each step that should open something goes through Nav, which fails unless the expected
 * activity or sheet class appeared, and then builds it so that the next step can act on it.
 * Screens.save is called with a name at most stops. Static state is shared across tests: QuizPrefs
 * fields are overwritten and then reloaded to prove a value was stored, and SigApplication.DEBUG
 * is turned on only inside a try whose finally turns it off.
 */
package com.xf.sig.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.DeepLinkParser;
import app.data.Product;
import app.data.QuizPrefs;
import app.ui.dialog.AlertSheet;
import app.ui.dialog.AppPickerSheet;
import app.ui.dialog.LanguageDialog;
import app.ui.dialog.PlaybackRateDialog;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.slider.Slider;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.xf.sig.ActivitySettings;
import com.xf.sig.R;
import com.xf.sig.Screens;
import com.xf.sig.SigApplication;
import com.xf.sig.StartLauncher;
import com.xf.sig.activity.AboutActivity;
import com.xf.sig.activity.DebugActivity;
import com.xf.sig.activity.SigActivity;
import com.xf.sig.activity.SignauxDeManoeuvreActivity;
import com.xf.sig.moteur.sig.SonEnum;
import com.xf.sig.util.LanguageEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, the language and play-rate sheets, About and Debug, reached as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    /**
     * Taps the home menu's settings item, then builds the ActivitySettings that the tap started;
     * Nav.open fails if an activity of another class was started.
     */
    private static ActivitySettings openSettings() throws Exception {
        SigActivity home = StartLauncher.start();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        return Nav.open(home, ActivitySettings.class);
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if the row has no view with that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsRowsShowAndOpenTheirSheets() throws Exception {
        ActivitySettings settings = openSettings();
        Screens.save(settings, "settings");
        RecyclerView rows = settings.findViewById(R.id.recyclerView);
        // getChildCount counts the row views that RecyclerView has laid out, not adapter items, so
        // 3 holds only while every row fits on the screen.
        assertEquals(3, rows.getChildCount());
        assertEquals("Reset quiz history", text(rows.getChildAt(0), R.id.leftText));
        assertEquals("Language", text(rows.getChildAt(1), R.id.leftText));
        assertEquals("Play rate (1.0×)", text(rows.getChildAt(2), R.id.leftText));
        // Each row's tap must show a sheet of exactly the expected class, because Nav.sheet
        // compares classes with equals.
        rows.getChildAt(0).performClick();
        Nav.sheet(AlertSheet.class).dismiss();
        rows.getChildAt(1).performClick();
        Nav.sheet(LanguageDialog.class).dismiss();
        rows.getChildAt(2).performClick();
        Nav.sheet(PlaybackRateDialog.class);
    }

    /** The home's buttons, under its product cards. */
    private static TextView homeButton(SigActivity home, int index) {
        // The indexes count every child of the parent of linear_layout_cards, the cards container
        // included, so a new view in that parent shifts them.
        return (TextView) ((ViewGroup) home.findViewById(R.id.linear_layout_cards).getParent()).getChildAt(index);
    }

    @Test
    public void pickedLanguageShowsItsTextsAndHoldsOnTheNextStart() throws Exception {
        SigActivity home = StartLauncher.start();
        // The language sheet is reached from the home menu here, not through Settings.
        shadowOf(home).clickMenuItem(R.id.action_language);
        LanguageDialog sheet = Nav.sheet(LanguageDialog.class);
        Nav.save(sheet, "language");
        LinearLayout items = sheet.findViewById(R.id.sheet_list);
        // The sheet has one item per LanguageEnum value, in ordinal order, which is what lets
        // FR.ordinal() pick the French item.
        assertEquals(LanguageEnum.values().length, items.getChildCount());
        items.getChildAt(LanguageEnum.FR.ordinal()).performClick();
        // Picking a language dismisses the sheet and starts a new SigActivity, which Nav.open then
        // builds.
        assertFalse(sheet.isShowing());
        SigActivity reopened = Nav.open(home, SigActivity.class);
        Screens.save(reopened, "home_fr");
        assertEquals("Signaux de détresse", homeButton(reopened, 1).getText().toString());
        assertEquals("Recherche par sons", homeButton(reopened, 5).getText().toString());
        homeButton(reopened, 2).performClick();
        SignauxDeManoeuvreActivity list = Nav.open(reopened, SignauxDeManoeuvreActivity.class);
        Screens.save(list, "list_manoeuvre_fr");
        assertEquals("Signaux de manœuvre et d'avertissement", list.getTitle().toString());
        // Only the first laid-out row of plans_list is read.
        View row = ((RecyclerView) list.findViewById(R.id.plans_list)).getChildAt(0);
        assertEquals("J'accepte d'être rattrapé", text(row, R.id.card_title));

        RuntimeEnvironment.setQualifiers("en"); // the next start comes up in the device's language
        // Overwriting the in-memory code before loadPreferences means the French texts expected
        // after the restart can only come from stored preferences.
        QuizPrefs.languageCode = "?";
        QuizPrefs.loadPreferences();
        SigActivity restarted = StartLauncher.start();
        assertEquals("Signaux de détresse", homeButton(restarted, 1).getText().toString());

        // Arabic is laid out right to left, with the up arrow at the right of the bar.
        shadowOf(restarted).clickMenuItem(R.id.action_language);
        ((LinearLayout) Nav.sheet(LanguageDialog.class).findViewById(R.id.sheet_list)).getChildAt(LanguageEnum.AR.ordinal()).performClick();
        SigActivity arabic = Nav.open(restarted, SigActivity.class);
        Screens.save(arabic, "home_ar");
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        homeButton(arabic, 2).performClick();
        list = Nav.open(arabic, SignauxDeManoeuvreActivity.class);
        Screens.save(list, "list_manoeuvre_ar");
        ViewGroup bar = list.findViewById(R.id.toolbar_main);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // getLeft is relative to the bar, so comparing it with half the bar's width puts each
            // ImageButton in the bar's right half.
            if (bar.getChildAt(i) instanceof ImageButton) assertTrue(bar.getChildAt(i).getLeft() > bar.getWidth() / 2);
        }
    }

    @Test
    public void playRateIsSavedUsedAndRestartsTheScreenOnce() throws Exception {
        ActivitySettings settings = openSettings();
        ((RecyclerView) settings.findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        PlaybackRateDialog sheet = Nav.sheet(PlaybackRateDialog.class);
        Nav.save(sheet, "play_rate");
        Slider slider = sheet.findViewById(R.id.rateSlider);
        // 12 dp, turned into pixels with the screen density, is taken as the slider's track inset
        // at each end.
        float inset = 12 * slider.getResources().getDisplayMetrics().density;
        // Two thirds along the track: with density 1 and a 300 px wide slider, inset is 12 and x =
        // 12 + 276 * 2 / 3 = 196.
        float x = inset + (slider.getWidth() - 2 * inset) * 2 / 3;
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN is dispatched, with no UP, so the rate must already be stored once
        // the slider is pressed.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f, 0));
        // Setting the static field to 1 before loadPreferences means the 1.5 asserted next can
        // only come from stored preferences.
        QuizPrefs.soundPlayRate = 1f;
        QuizPrefs.loadPreferences();
        assertEquals(1.5f, QuizPrefs.soundPlayRate, 0f);

        sheet.findViewById(R.id.close).performClick();
        // Idling both before and after the sleep lets the main looper run work posted before the
        // timer thread's callback and work that the callback posts.
        Screens.idle(100);
        Thread.sleep(300); // the close button's pulse calls back from a timer thread
        Screens.idle(100);
        assertFalse(sheet.isShowing());
        // Nav.started takes the first started intent; the loop drains the rest and fails if any of
        // them has the same component, so the screen is restarted only once.
        Intent restart = Nav.started(settings);
        for (Intent other; (other = shadowOf(settings).getNextStartedActivity()) != null; ) {
            assertNotEquals("restarted once", restart.getComponent(), other.getComponent());
        }
        // The restarted screen is built from the captured intent, and its play-rate row must show
        // the stored 1.5.
        ActivitySettings again = Robolectric.buildActivity(ActivitySettings.class, restart).setup().get();
        RecyclerView rows = again.findViewById(R.id.recyclerView);
        assertEquals("Play rate (1.5×)", text(rows.getChildAt(2), R.id.leftText));

        // soundPool is read by field name through reflection, so renaming that field in
        // ActivitySettings breaks this test when it runs, not when it compiles.
        SoundPool pool = ReflectionHelpers.getField(again, "soundPool");
        SonEnum son = SonEnum.values()[0];
        // The first sound's resource is reported as loaded to the shadow pool before playSound is
        // called.
        shadowOf(pool).notifyResourceLoaded(son.getRawResId(again), true);
        again.playSound(son);
        // The first recorded playback of that resource must carry the stored rate, exactly 1.5.
        assertEquals(1.5f, shadowOf(pool).getResourcePlaybacks(son.getRawResId(again)).get(0).rate, 0f);
    }

    @Test
    public void aboutShowsItsRowsAndAQrCodeOfTheAppAddress() throws Exception {
        SigActivity home = StartLauncher.start();
        // onAboutClicked is called directly with a null view instead of through a tap.
        home.onAboutClicked(null);
        AboutActivity about = Nav.open(home, AboutActivity.class);
        Screens.save(about, "about");
        RecyclerView rows = about.findViewById(R.id.aboutView);
        // Seven rows must be laid out: row 5 is the share row carrying the QR image, and row 6
        // opens the licences.
        assertEquals(7, rows.getChildCount());
        assertEquals("Share the app", text(rows.getChildAt(5), R.id.leftText));
        Bitmap qr = ((BitmapDrawable) ((ImageView) rows.getChildAt(5).findViewById(R.id.aboutImage)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // ZXing reads the bitmap's ARGB pixels and must decode exactly the text that
        // DeepLinkParser.getAppUrl returns.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(DeepLinkParser.getAppUrl(), new QRCodeReader().decode(image).getText());
        // Row 5 is scrolled into view and the looper idled before the second image is saved.
        rows.scrollToPosition(5);
        Screens.idle(100);
        Screens.save(about, "about_qr");
        // The floating button must show an AppPickerSheet, which is dismissed before row 6 is
        // tapped.
        about.findViewById(R.id.fab_about).performClick();
        Nav.sheet(AppPickerSheet.class).dismiss();

        rows.getChildAt(6).performClick();
        Screens.save(Nav.open(about, OssLicensesMenuActivity.class), "licences");
    }

    @Test
    public void debugShowsItsFlagAndPreferencesAndConsumesPurchases() throws Exception {
        // DEBUG is a static flag shared by the whole test run, so the finally block sets it back
        // to false even when an assertion fails.
        SigApplication.DEBUG = true;
        try {
            SigActivity home = StartLauncher.start();
            View button = home.findViewById(R.id.sig_button);
            // With DEBUG on, the home's sig_button must be visible, and tapping it must lead to
            // DebugActivity.
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            DebugActivity debug = Nav.open(home, DebugActivity.class);
            Screens.save(debug, "debug");
            assertTrue(((CheckBox) debug.findViewById(R.id.ic_debug)).isChecked());
            // The preferences text must hold app.start.count=1 after the single
            // StartLauncher.start in this test.
            assertTrue(text(debug.getWindow().getDecorView(), R.id.receivedMsg).contains("app.start.count=1"));

            // Marks the premium SKU as purchased in the billing helper initialised for the debug
            // screen, so the consume step has a purchase to remove.
            SigApplication.getInstance().getHelper().initBilling(debug).setPurchasedForTest(Product.PREMIUM.getSku());
            assertTrue(debug.isPurchased(Product.PREMIUM));
            // Called with a null view; afterwards premium must no longer count as purchased.
            debug.onConsumeOneTimePurchases(null);
            assertFalse(debug.isPurchased(Product.PREMIUM));
        } finally {
            SigApplication.DEBUG = false;
        }
    }
}
