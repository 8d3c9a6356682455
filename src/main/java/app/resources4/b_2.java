package app.resources4;

import com.xf.sig.R;

/**
 * a0: the theme flag that lets LineHeightTextView apply a text appearance's line height.
 */
public abstract class b_2 {
    public static final int a0 = R.attr.textAppearanceLineHeightEnabled;
}
