/*
 * Final step of the home-button animation: it starts the target class, using the transition's
 * activity as the Intent's context.
 */
package com.xf.sea.activity;

import android.content.Intent;

class HomeLaunchAction implements Runnable {
    final HomeClickTransition transition;

    HomeLaunchAction(HomeClickTransition transition) {
        this.transition = transition;
    }

    @Override
    public void run() {
        Intent i = new Intent(transition.activity, transition.targetClass);
        transition.activity.startActivity(i);
    }
}
