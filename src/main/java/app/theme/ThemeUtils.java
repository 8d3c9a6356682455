package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.resources4.ThemeAttrs;

/**
 * Wraps a view's context in a theme taken from its attributes. wrapWithTheme first reads the
 * themeOverlay style, falling back through defStyleAttr and defStyleRes; if none is set, or the
 * context already carries that theme, the context is returned unchanged. Otherwise it wraps the
 * context in that style and then forces any theme named in the attributes on top, with
 * android:theme taking precedence over the app's own theme attribute.
 */
public abstract class ThemeUtils {

    private static final int[] THEME_ATTRS = new int[]{
            android.R.attr.theme,
            ThemeAttrs.theme
    };
    private static final int[] STYLE_ATTRS = new int[]{
            ThemeAttrs.themeOverlay
    };

    private static int resolveThemeId(Context context, AttributeSet attrs) {
        final TypedArray array = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int themeId = array.getResourceId(0, 0);
        int overlayThemeId = array.getResourceId(1, 0);
        // Recycled before returning, because a TypedArray must not be used after recycle.
        array.recycle();

        // Index 0 is android:theme and index 1 the app theme, so android:theme wins when both are
        // set; 0 means neither is set.
        return themeId != 0 ? themeId : overlayThemeId;
    }

    private static int resolveStyleId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray array = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr, defStyleRes);
        int styleId = array.getResourceId(0, 0);
        array.recycle();

        return styleId;
    }

    public static Context wrapWithTheme(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int styleId = resolveStyleId(context, attrs, defStyleAttr, defStyleRes);

        // Skip wrapping when the context already carries this style
        boolean wrapped = false;
        if (context instanceof ContextThemeWrapper)
            wrapped = ((ContextThemeWrapper) context).getThemeResId() == styleId;

        if (styleId == 0 || wrapped)
            return context;

        Context wrappedContext = new ContextThemeWrapper(context, styleId);
        int themeId = resolveThemeId(context, attrs);
        if (themeId != 0)
            wrappedContext.getTheme().applyStyle(themeId, true);

        return wrappedContext;
    }

}
