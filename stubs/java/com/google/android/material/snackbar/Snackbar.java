// Stand-in for com.google.android.material.snackbar.Snackbar (an AAR): a bar at the bottom of the
// nearest CoordinatorLayout or content frame that shows its text and an optional action button;
// the action runs its listener and dismisses the bar. It hides itself when its duration is over,
// and a newly shown bar dismisses the one before.
package com.google.android.material.snackbar;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Builds a dark, rounded bar holding a two-line message and a hidden borderless action button.
 * make climbs from the view to the first CoordinatorLayout or content frame, else the outermost
 * FrameLayout, and throws when there is none. A single static current bar is tracked, and each
 * show restarts the main-thread timeout.
 */
public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    private static Snackbar current;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = this::dismiss;
    private final ViewGroup parent;
    private final LinearLayout view;
    private final Button action;
    private final int duration;

    private Snackbar(ViewGroup parent, CharSequence message, int duration) {
        this.parent = parent;
        this.duration = duration;
        float density = parent.getResources().getDisplayMetrics().density;
        view = new LinearLayout(parent.getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding((int) (16 * density), (int) (6 * density), (int) (8 * density), (int) (6 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFF323232);
        background.setCornerRadius(4 * density);
        view.setBackground(background);
        view.setElevation(6 * density);
        TextView text = new TextView(parent.getContext());
        text.setText(message);
        text.setTextColor(0xFFFFFFFF);
        text.setMaxLines(2);
        text.setEllipsize(TextUtils.TruncateAt.END);
        view.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        action = new Button(parent.getContext(), null, android.R.attr.borderlessButtonStyle);
        action.setVisibility(View.GONE);
        view.addView(action);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup fallback = null;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof CoordinatorLayout || (v instanceof FrameLayout && v.getId() == android.R.id.content))
                return new Snackbar((ViewGroup) v, text, duration);
            if (v instanceof FrameLayout) fallback = (ViewGroup) v;
        }
        if (fallback == null) throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        return new Snackbar(fallback, text, duration);
    }

    public Snackbar setAction(CharSequence label, View.OnClickListener listener) {
        boolean none = TextUtils.isEmpty(label) || listener == null;
        action.setVisibility(none ? View.GONE : View.VISIBLE);
        action.setText(label);
        action.setOnClickListener(none ? null : v -> {
            listener.onClick(v);
            dismiss();
        });
        return this;
    }

    public Snackbar setAction(int label, View.OnClickListener listener) {
        return setAction(parent.getResources().getText(label), listener);
    }

    public View getView() {
        return view;
    }

    /**
     * Adds the bar at once with no slide-in animation, unlike Material's Snackbar.
     */
    public void show() {
        if (current != null && current != this) current.dismiss();
        current = this;
        if (view.getParent() == null) {
            int margin = (int) (8 * parent.getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            lp.setMargins(margin, margin, margin, margin);
            parent.addView(view, lp);
        }
        handler.removeCallbacks(hide);
        if (duration != LENGTH_INDEFINITE)
            handler.postDelayed(hide, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
    }

    public void dismiss() {
        handler.removeCallbacks(hide);
        if (current == this) current = null;
        parent.removeView(view);
    }

    public boolean isShown() {
        return current == this && view.isShown();
    }
}
