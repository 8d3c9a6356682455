/*
 * Plays a short splash animation, then hands off to the home screen. A 750 ms alpha animation on
 * the sun acts as a timer. When it ends, onAnimationFinished calls checkPermissions. That method
 * requests write-storage access (code 444) or, if write is already held, read-storage access (code
 * 445). If both are held, it opens SigActivity at once. onRequestPermissionsResult opens
 * SigActivity for either request code, whether the permission was granted or denied.
 */
package com.xf.sig.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.xf.sig.R;

import app.ui.AppUtils;

public class SplashScreenActivity extends BaseActivity {

    private static final String TAG = SplashScreenActivity.class.getSimpleName();

    /**
     * Static entry point called by the animation listener. It forwards to the instance method
     * checkPermissions.
     */
    static void onAnimationFinished(final SplashScreenActivity act) {
        act.checkPermissions();
    }

    private void checkPermissions() {
        Log.i(TAG, "Checking prerequisites.");

        // Only one permission is requested per pass. If write access is missing, read access is
        // not checked here, because the result handler goes straight to the home screen.
        if (!AppUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            AppUtils.requestPermissionIfNeeded(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 444);
        else if (!AppUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE))
            AppUtils.requestPermissionIfNeeded(this, Manifest.permission.READ_EXTERNAL_STORAGE, 445);
        else
            openMainScreen();
    }

    private void openMainScreen() {
        Intent newIntent = new Intent(this, SigActivity.class);
        startActivity(newIntent);
        // finish removes the splash screen from the back stack, so pressing Back from the home
        // screen does not return here.
        finish();
    }

    @Override
    public void setSoundEnabled(boolean val) {
    }

    @Override
    protected void onCreate(android.os.Bundle savedBundleInstanceState) {
        super.onCreate(savedBundleInstanceState);

        setContentView(R.layout.activity_splash_screen);

        final ImageView logo = findViewById(R.id.logo);

        // logo fade in
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        // The logo fades from transparent to opaque over 700 ms after a 50 ms offset, so it ends
        // at about 750 ms.
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setStartOffset(50);
        anim.setDuration(700);

        // sun scale effect
        final ImageView sun = findViewById(R.id.sun);
        sun.setScaleX(0.6f);
        sun.setScaleY(0.6f);
        // The sun grows from 0.6x to 1.5x with an overshoot. It starts after 200 ms and lasts 450
        // ms, ending at about 650 ms, before the timer fires.
        sun.animate().setStartDelay(200).setInterpolator(new OvershootInterpolator()).setDuration(450).scaleX(1.5f).scaleY(1.5f);

        // stall a little extra...
        Animation dummy = new AlphaAnimation(0.0f, 1.0f);
        // The alpha animation is used only for its end callback. Its 750 ms matches the logo's 50
        // ms offset plus 700 ms duration, so the handoff comes as both animations finish.
        dummy.setDuration(750);
        dummy.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This is the only path from the splash screen to the permission checks.
                SplashScreenActivity.onAnimationFinished(SplashScreenActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        logo.startAnimation(anim);
        // Runs the timer animation on the sun, while the scale above runs as a separate property
        // animation on the same view.
        sun.startAnimation(dummy);
    }

    @Override
    public void onHomeClicked(View view) {
        // no-op
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The arrays are joined with +, so the log shows their object identities, not their
        // contents.
        Log.i(TAG, "onRequestPermissionsResult:" + requestCode + "/" + permissions + "/" + grantResults);

        // Results for any other request code are ignored.
        if (requestCode == 444 || requestCode == 445) {
            // if request is successful, grantResults contains PERMISSION_GRANTED
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission is granted
                Log.i(TAG, "Permission is granted.");

                openMainScreen();
            } else {
                // permission denied
                Log.i(TAG, "Permission is NOT granted.");

                openMainScreen();
            }
        }
    }

}
