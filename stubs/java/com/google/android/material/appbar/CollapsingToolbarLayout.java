// Stand-in for com.google.android.material.appbar.CollapsingToolbarLayout (an AAR): a FrameLayout
// that draws its title over its children at the bottom start, in the expanded text appearance (it
// does not scroll, so it stays expanded; the collapsed appearance is kept for the collapsed state).
package com.google.android.material.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * Draws the title straight onto the canvas after the children, 32 dp in from the start and bottom,
 * with a white 34 sp paint that setExpandedTitleTextAppearance restyles from a style's text size,
 * style and colour.
 */
public class CollapsingToolbarLayout extends FrameLayout {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence title;
    private int collapsedTitleAppearance;

    public CollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 34, getResources().getDisplayMetrics()));
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        invalidate();
    }

    public void setExpandedTitleTextAppearance(int resId) {
        TypedArray a = getContext().obtainStyledAttributes(resId,
                new int[]{android.R.attr.textSize, android.R.attr.textStyle, android.R.attr.textColor});
        paint.setTextSize(a.getDimension(0, paint.getTextSize()));
        paint.setTypeface(Typeface.defaultFromStyle(a.getInt(1, Typeface.NORMAL)));
        paint.setColor(a.getColor(2, paint.getColor()));
        a.recycle();
        invalidate();
    }

    public void setCollapsedTitleTextAppearance(int resId) {
        collapsedTitleAppearance = resId;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (title == null) return;
        float margin = 32 * getResources().getDisplayMetrics().density;
        canvas.drawText(title, 0, title.length(), margin, getHeight() - margin, paint);
    }
}
