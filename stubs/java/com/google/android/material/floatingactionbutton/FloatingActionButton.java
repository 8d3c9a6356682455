// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButton (an AAR): an
// image button on a raised circle of the theme's accent colour (android:backgroundTint recolours
// it).
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Fills an oval background with the theme's colorAccent, falling back to a fixed teal, and sets a
 * 6 dp elevation only when none was given.
 */
public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(a.getColor(0, 0xFF018786));
        a.recycle();
        setBackground(circle);
        setScaleType(ScaleType.CENTER);
        if (getElevation() == 0) setElevation(6 * getResources().getDisplayMetrics().density);
    }
}
