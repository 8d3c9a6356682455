// Stand-in for the shrunk name of com.google.android.material.bottomsheet.BottomSheetDialog (an
// AAR), which BottomSheetDialog extends: a Dialog.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;

public class a_2 extends Dialog {
    public a_2(Context context, int theme) {
        super(context, theme);
    }
}
