/*
 * Static colour helpers. Most turn a TypedValue obtained from C0.b_2 into a colour int or
 * ColorStateList, using its resource id when non-zero and its raw data otherwise. b and f fall
 * back to a caller default when no TypedValue is found. The rest adjust alpha, test lightness and
 * blend two colours with ColorUtils.
 */
package u0;

import C0.b_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public abstract class a_2 {
    private static ColorStateList m(Context context, TypedValue typedValue) {
        int resourceId = typedValue.resourceId;
        if (resourceId != 0) {
            return androidx.core.content.ContextCompat.getColorStateList(context, resourceId);
        }
        return ColorStateList.valueOf(typedValue.data);
    }

    public static int d(View view, int i) {
        return l(view.getContext(), b_2.f(view, i));
    }

    public static int b(Context context, int i, int i2) {
        TypedValue typedValueA = b_2.a(context, i);
        return typedValueA != null ? l(context, typedValueA) : i2;
    }

    public static int c(Context context, int i, String str) {
        return l(context, b_2.e(context, i, str));
    }

    public static int e(View view, int i, int i2) {
        return b(view.getContext(), i, i2);
    }

    public static int k(View view, int i, int i2, float f) {
        return j(d(view, i), d(view, i2), f);
    }

    public static ColorStateList f(Context context, int i, ColorStateList colorStateList) {
        TypedValue typedValueA = b_2.a(context, i);
        ColorStateList colorStateListK = typedValueA != null ? m(context, typedValueA) : null;
        return colorStateListK != null ? colorStateListK : colorStateList;
    }

    public static ColorStateList g(Context context, int i) {
        TypedValue typedValueA = b_2.a(context, i);
        if (typedValueA == null) {
            return null;
        }
        int i2 = typedValueA.resourceId;
        // Unlike f, a TypedValue with no resource id and zero data gives null here instead of a
        // transparent colour list.
        if (i2 != 0) {
            return androidx.core.content.ContextCompat.getColorStateList(context, i2);
        }
        int i3 = typedValueA.data;
        if (i3 != 0) {
            return ColorStateList.valueOf(i3);
        }
        return null;
    }

    /**
     * Scales the colour's alpha by i2 out of 255 with integer division, e.g. alpha 200 and i2 100
     * give 20000 / 255 = 78.
     */
    public static int a(int i, int i2) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(i, (Color.alpha(i) * i2) / 255);
    }

    /**
     * A zero colour always counts as not light; otherwise a luminance above 0.5 does, so opaque
     * white is light.
     */
    public static boolean h(int i) {
        return i != 0 && androidx.core.graphics.ColorUtils.calculateLuminance(i) > 0.5d;
    }

    /**
     * Draws i2 over i, with i as the background.
     */
    public static int i(int i, int i2) {
        return androidx.core.graphics.ColorUtils.compositeColors(i2, i);
    }

    /**
     * Fades i2's alpha by f before overlaying it on i, e.g. alpha 255 and f 0.5 round to 128;
     * ColorUtils rejects a result outside 0 to 255.
     */
    public static int j(int i, int i2, float f) {
        return i(i, androidx.core.graphics.ColorUtils.setAlphaComponent(i2, Math.round(Color.alpha(i2) * f)));
    }

    private static int l(Context context, TypedValue typedValue) {
        int i = typedValue.resourceId;
        return i != 0 ? androidx.core.content.ContextCompat.getColor(context, i) : typedValue.data;
    }
}
