package app.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public abstract class AnimationUtil {

    /**
     * Fade a view out by animating the alpha property.
     *
     * @param view View to fade out.
     * @param durationMillis Duration of the animation in milliseconds.
     * */
    public static void fadeOut(final View view, int durationMillis) {
        // Animates from opaque (1) to transparent (0) as a view animation, so the view's own alpha
        // property is left unchanged.
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(durationMillis);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting GONE when the animation ends stops the view reappearing at full alpha
                // once the animation stops applying, and frees its layout space.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        view.startAnimation(fadeOut);
    }

    /**
     * Fade a view in by animating the alpha property.
     *
     * @param view View to fade in.
     * @param durationMillis Duration of the animation in milliseconds.
     * */
    public static void fadeIn(final View view, int durationMillis) {
        // Animates from transparent (0) to opaque (1).
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(durationMillis);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Keeps the view VISIBLE once the fade has completed.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        view.setVisibility(View.VISIBLE);
        view.startAnimation(fadeIn);
    }

}
