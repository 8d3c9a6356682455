// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (an AAR): keeps the
// sheet's state and moves the sheet view so that, in its parent, it shows whole (expanded), shows
// its peek height from the bottom (collapsed) or is off the bottom (hidden). The default peek
// height is the real widget's automatic one.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    private static final Map<View, BottomSheetBehavior<?>> BEHAVIORS = new WeakHashMap<>();
    private final V view;
    private int state = STATE_COLLAPSED;

    private BottomSheetBehavior(V view) {
        this.view = view;
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        BottomSheetBehavior<V> behavior = (BottomSheetBehavior<V>) BEHAVIORS.get(view);
        if (behavior == null) {
            behavior = new BottomSheetBehavior<>(view);
            BEHAVIORS.put(view, behavior);
        }
        return behavior;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        place();
    }

    private void place() {
        if (!(view.getParent() instanceof View)) return;
        View parent = (View) view.getParent();
        int height = view.getHeight();
        int peek = Math.max((int) (64 * view.getResources().getDisplayMetrics().density),
                parent.getHeight() - parent.getWidth() * 9 / 16);
        int shown = state == STATE_EXPANDED ? height : state == STATE_HIDDEN ? 0 : Math.min(peek, height);
        view.setTranslationY(parent.getHeight() - Math.min(shown, parent.getHeight()) - view.getTop());
    }
}
