// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialog (an AAR): a full-window
// dialog that shows its content as a sheet at the bottom, in a container view with the id
// "bottomSheet" (the sheet that BottomSheetBehavior.from is given); a tap beside it cancels.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BottomSheetDialog extends a_2 {
    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResId) {
        setContentView(getLayoutInflater().inflate(layoutResId, null, false));
    }

    @Override
    public void setContentView(View view) {
        Context context = getContext();
        FrameLayout sheet = new FrameLayout(context);
        sheet.setId(context.getResources().getIdentifier("bottomSheet", "id", context.getPackageName()));
        sheet.setClickable(true);
        sheet.addView(view);
        FrameLayout container = new FrameLayout(context);
        container.setOnClickListener(v -> cancel());
        container.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        super.setContentView(container);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
