/*
 * Applies a line height from a text appearance in two places: when the view is built and when
 * setTextAppearance is called. Both paths do nothing unless the theme flag allows it. At
 * construction the value is applied only if the view's own attributes set no line height. Both
 * paths end in applyLineHeight, which tries two attributes in order and ignores a negative result.
 */
package ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.F_2;

import app.resources4.b_2;
import app.resources4.k_2;

import C0.c_2;

// Text view that applies the line height of its text appearance when the theme enables it.
public class LineHeightTextView extends F_2 {
    public LineHeightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped before super runs, and applyAttributes reads getContext(), so its
        // lookups resolve against the wrapped theme.
        super(app.theme.ThemeUtils.wrapWithTheme(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr, 0);
    }

    /**
     * The order matters: the flag check comes first, then a line height set directly on the view
     * takes precedence, and only otherwise is the style's text appearance read and applied.
     * defStyleRes is always 0 from the constructor.
     */
    private void applyAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (!isLineHeightEnabled(context))
            return;

        Resources.Theme theme = context.getTheme();
        // Returning here keeps an explicit line height from being replaced by the appearance's
        // value.
        if (hasLineHeightAttribute(context, theme, attrs, defStyleAttr, defStyleRes))
            return;

        int textAppearanceId = readStyleResId(theme, attrs, defStyleAttr, defStyleRes);
        if (textAppearanceId != -1) {
            applyLineHeight(theme, textAppearanceId);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The passed context is used for both the flag and the theme here, not getContext().
        if (!isLineHeightEnabled(context))
            return;

        applyLineHeight(context.getTheme(), resId);
    }

    private void applyLineHeight(Resources.Theme theme, int textAppearanceId) {
        TypedArray appearance = theme.obtainStyledAttributes(textAppearanceId, k_2.o4);
        int lineHeight = resolveFirstIntAttribute(
                getContext(), appearance,
                k_2.q4, k_2.r4
        );
        // Recycled only after the value has been read, because a TypedArray must not be used after
        // recycle.
        appearance.recycle();
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    private static boolean isLineHeightEnabled(Context context) {
        return C0.b_2.b(context, b_2.a0, true);
    }

    /**
     * The loop continues only while the result is negative, so the first non-negative value wins:
     * for values -1 then 24 the result is 24. If every attribute is negative, the last value is
     * returned, and with no attributes the result is -1.
     */
    private static int resolveFirstIntAttribute(Context context, TypedArray values, int... attrs) {
        int result = -1;
        for (int i = 0; i < attrs.length && result < 0; i++) {
            result = c_2.getDimensionPixelSize(context, values, attrs[i], -1);
        }
        return result;
    }

    /**
     * Returns -1 when the styled attributes hold no resource at that index, and applyAttributes
     * then applies nothing.
     */
    private static int readStyleResId(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = theme.obtainStyledAttributes(attrs, k_2.s4, defStyleAttr, defStyleRes);
        int resId = attributes.getResourceId(k_2.t4, -1);
        attributes.recycle();
        return resId;
    }

    /**
     * Reads the same styled attributes as readStyleResId but checks two other indices for a size.
     */
    private static boolean hasLineHeightAttribute(Context context, Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = theme.obtainStyledAttributes(attrs, k_2.s4, defStyleAttr, defStyleRes);
        int lineHeight = resolveFirstIntAttribute(
                context, attributes,
                k_2.u4, k_2.v4
        );
        attributes.recycle();
        return lineHeight != -1;
    }
}
