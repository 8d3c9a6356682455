/*
 * Holds a dialog and dismisses it when onFinished is called; BottomSheetHelper registers one on
 * the close view.
 */
package app.ui;

import animation.ScaleAnimator;

public final class DismissCallback implements ScaleAnimator.Callback {

    private final com.google.android.material.bottomsheet.a_2 dialog;

    DismissCallback(com.google.android.material.bottomsheet.a_2 dialog){
        this.dialog = dialog;
    }

    @Override
    public void onFinished() {
        dialog.dismiss();
    }
}
