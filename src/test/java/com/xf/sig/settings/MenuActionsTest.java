/*
 * Starts home, clicks each menu item through Robolectric's shadow, and checks the intent read back
 * through Nav.started. Where an AlertSheet asks first, its yes button is clicked before the intent
 * is read. The rate test runs twice: first with no resolvers registered, then with activity
 * checking turned on and only a browser registered for the web address.
 */
package com.xf.sig.settings;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.data.QuizPrefs;
import app.tracking.MapVendor;
import app.ui.dialog.AlertSheet;

import com.xf.sig.R;
import com.xf.sig.SigApplication;
import com.xf.sig.StartLauncher;
import com.xf.sig.activity.PurchaseActivity;
import com.xf.sig.activity.SigActivity;
import com.xf.sig.quiz.QuizEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home menu's actions send their intents or open their prompts. */
@RunWith(RobolectricTestRunner.class)
public class MenuActionsTest {

    @Test
    public void feedbackSendsAnEmailWithTheDeviceInTheSubject() throws Exception {
        SigActivity home = StartLauncher.start();
        // The chooser carries the send intent in EXTRA_INTENT.
        shadowOf(home).clickMenuItem(R.id.action_feedback);
        Intent chooser = Nav.started(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Only the subject's prefix is fixed; the device details follow the parenthesis.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Sound Signals/Feedback ("));
    }

    @Test
    public void rateAsksThenOpensTheStorePageOrItsWebAddress() throws Exception {
        SigActivity home = StartLauncher.start();
        shadowOf(home).clickMenuItem(R.id.action_rate);
        Nav.sheet(AlertSheet.class).findViewById(R.id.yesButton).performClick();
        // The first confirmation opens the market URI and sets the appRated flag.
        assertEquals(Uri.parse("market://details?id=com.xf.sig"), Nav.started(home).getData());
        assertTrue(QuizPrefs.appRated);

        // Without a store app, the web page of the same app opens.
        Application app = home.getApplication();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents that
        // no activity resolves. Registering only the browser for the web address makes the market
        // intent fail, so the web address opens instead.
        String web = SigApplication.getStoreName(MapVendor.GOOGLE) + "com.xf.sig";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);
        shadowOf(home).clickMenuItem(R.id.action_rate);
        Nav.sheet(AlertSheet.class).findViewById(R.id.yesButton).performClick();
        assertEquals(Uri.parse(web), Nav.started(home).getData());
    }

    @Test
    public void websiteAndPremiumOpenTheirPages() throws Exception {
        SigActivity home = StartLauncher.start();
        shadowOf(home).clickMenuItem(R.id.action_visit);
        // The website URI is the string resource url_website_base.
        assertEquals(Uri.parse(home.getString(R.string.url_website_base)), Nav.started(home).getData());
        shadowOf(home).clickMenuItem(R.id.action_get_premium);
        Intent purchase = Nav.started(home);
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        // The premium item starts PurchaseActivity with the message extra PREMIUM.
        assertEquals("PREMIUM", purchase.getStringExtra(PurchaseActivity.EXTRA_MESSAGE));
    }

    @Test
    public void resetAsksThenClearsTheScores() throws Exception {
        SigActivity home = StartLauncher.start();
        // A score of 7 is written straight into the prefs, and commit saves it before the reset
        // runs.
        home.getSharedPreferences(QuizPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(QuizEnum.C.getCode(), 7).commit();
        shadowOf(home).clickMenuItem(R.id.action_reset_quiz_history);
        Nav.sheet(AlertSheet.class).findViewById(R.id.yesButton).performClick();
        assertEquals(0, QuizPrefs.getQuizScore(QuizEnum.C));
        // After clearing, the home screen starts SigActivity again.
        assertEquals(SigActivity.class.getName(), Nav.started(home).getComponent().getClassName());
    }
}
