/*
 * Second step of the home-button animation: it scales the activity's stored view back to full size
 * over 100 ms, then hands off to HomeLaunchAction.
 */
package com.xf.sea.activity;

class HomeClickTransition implements Runnable {
    final AbstractActivity activity;
    final Class<?> targetClass;

    HomeClickTransition(AbstractActivity activity, Class<?> targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public void run() {
        activity.view.animate().setStartDelay(0).setDuration(100).scaleX(1f).scaleY(1f).withEndAction(
                new HomeLaunchAction(this));
    }
}
