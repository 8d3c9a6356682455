// Stand-in for com.google.android.material.slider.Slider (an AAR): a track with a thumb at the
// value between valueFrom and valueTo; a touch moves the value, snapped to the step size. Each
// change of value is told to the listeners (fromUser true when it came from a touch).
package com.google.android.material.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the value linearly onto the track between two 12 dp insets. A touch turns x into a fraction
 * clamped to 0..1 and snaps it to valueFrom plus a whole number of steps.
 */
public class Slider extends View {
    private final List<BaseOnChangeListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final int accent;
    private float value;
    private float valueFrom;
    private float valueTo = 1f;
    private float stepSize;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Slider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        accent = a.getColor(0, 0xFF6200EE);
        a.recycle();
    }

    /**
     * Takes any value with no check of range or step, unlike Material's Slider, which throws when
     * the value lies outside valueFrom..valueTo or off the step grid.
     */
    public void setValue(float value) {
        setValue(value, false);
    }

    public void setValueFrom(float valueFrom) {
        this.valueFrom = valueFrom;
        invalidate();
    }

    public void setValueTo(float valueTo) {
        this.valueTo = valueTo;
        invalidate();
    }

    public void setStepSize(float stepSize) {
        this.stepSize = stepSize;
    }

    public void addOnChangeListener(BaseOnChangeListener listener) {
        listeners.add(listener);
    }

    private void setValue(float value, boolean fromUser) {
        if (value == this.value) return;
        this.value = value;
        invalidate();
        for (BaseOnChangeListener listener : new ArrayList<>(listeners)) listener.onValueChange(this, value, fromUser);
    }

    private float inset() {
        return 12 * density;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize((int) (48 * density), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float width = getWidth() - 2 * inset();
        float range = valueTo - valueFrom;
        float x = inset() + (range == 0 ? 0 : width * (value - valueFrom) / range);
        paint.setStrokeWidth(4 * density);
        paint.setColor(0x44000000 | (accent & 0xFFFFFF));
        canvas.drawLine(inset(), y, inset() + width, y, paint);
        paint.setColor(accent);
        canvas.drawLine(inset(), y, x, y, paint);
        canvas.drawCircle(x, y, 10 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float fraction = (event.getX() - inset()) / Math.max(1f, getWidth() - 2 * inset());
        float raw = valueFrom + Math.max(0f, Math.min(1f, fraction)) * (valueTo - valueFrom);
        if (stepSize > 0) raw = valueFrom + Math.round((raw - valueFrom) / stepSize) * stepSize;
        setValue(raw, true);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
