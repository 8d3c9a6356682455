/*
 * Slides item views up from below the screen with staggered start times. The first call to
 * animateItem starts after 150 ms and each later call 70 ms after the one before. This goes on
 * until the listener's d callback turns animation off for later calls.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView slide animator.
 * */
public class RecyclerSlideAnimator {

    private RecyclerView recyclerView;
    private int lastPosition = -1;
    private boolean enabled = true;
    private W.i_2 interpolator;
    private int screenHeight;
    private int delay;

    public RecyclerSlideAnimator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.interpolator = W.i_2.g();
        screenHeight = this.recyclerView.getResources().getDisplayMetrics().heightPixels;
        this.delay = 150;
    }

    private void animateIn(final View view, int startDelay, final int animationDuration, int velocity) {

        // Moves the view one screen height down so it starts out of sight.
        view.setTranslationY(screenHeight);

        Runnable animateCardIn = new Runnable() {
            @Override
            public void run() {
                W.f_2 options = new W.f_2(animationDuration, velocity);
                W.e_2 animation = interpolator.c();
                animation.j(options);
                animation.a(new W.d_2() {
                    @Override
                    public void c(W.e_2 animation) {
                        // The translation is screenHeight minus animation.c(), so when that value
                        // equals screenHeight the view sits at its laid-out position.
                        float result = (float) (screenHeight - animation.c());
                        view.setTranslationY(result);
                    }

                    @Override
                    public void d(W.e_2 animation) {
                        RecyclerSlideAnimator.this.enabled = false;
                    }
                });
                animation.i(screenHeight);
            }
        };
        recyclerView.postDelayed(animateCardIn, startDelay);
    }

    public void animateItem(final View view) {
        if (enabled) {
            animateIn(view, delay, 250, 18);
            // delay never resets, so the third call waits 290 ms.
            delay += 70;
        }
    }
}
