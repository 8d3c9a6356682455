/*
 * Starts the app under Robolectric the way a launcher would and returns the home activity, for use
 * as the first step of other tests. start() sets up the splash activity, saves its picture and
 * runs the clock for a second. It then answers any permission request with a grant, checks that
 * the splash asked for SigActivity, and builds that activity from the very intent the splash sent.
 * The test here only adds the home picture, while IllustratedPageTest, SignalListsTest and
 * PurchaseTest all begin with start().
 */
package com.xf.sig;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.xf.sig.activity.SigActivity;
import com.xf.sig.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher activity plays its animation, asks for storage, the user allows it, and
 * the home screen opens. Pictures: target/screens/splash.png and home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class StartLauncher {

    /** Starts the app as the launcher does and returns the home screen that it reaches. */
    public static SigActivity start() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Screens.save(splash, "splash");
        // A second of main-looper time lets the splash animation and any posted request or start
        // run, before the shadow's request and started intent are read.
        Screens.idle(1000);
        ShadowActivity shadow = shadowOf(splash);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // With no request recorded, the splash must have asked for the next screen by itself, or
        // the assertion below fails.
        if (request != null) {
            shadow.grantPermissions(request.requestedPermissions);
            // The shadow's grant alone never reaches the activity, so the result callback is
            // called by hand, as the platform would after the dialog.
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        Intent next = shadow.getNextStartedActivity();
        assertNotNull("the splash opens the next screen", next);
        assertEquals(SigActivity.class.getName(), next.getComponent().getClassName());
        // Building from next keeps whatever extras the splash put in the intent.
        SigActivity home = Robolectric.buildActivity(SigActivity.class, next).setup().get();
        Screens.idle(100);
        return home;
    }

    @Test
    public void startReachesHome() throws Exception {
        Activity home = start();
        Screens.save(home, "home");
    }
}
