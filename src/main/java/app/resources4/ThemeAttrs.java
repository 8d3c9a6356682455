package app.resources4;

import com.xf.sig.R;

/**
 * Theme attributes read by ThemeUtils: a view's theme and its theme overlay.
 */
public abstract class ThemeAttrs {
    public static final int theme = R.attr.theme;
    public static final int themeOverlay = R.attr.themeOverlay;
}
