package app.resources4;

import com.xf.sig.R;

/**
 * Styleables read by LineHeightTextView: o4 a text appearance (q4 android:lineHeight, r4
 * lineHeight), s4 the view (t4 android:textAppearance, u4 android:lineHeight, v4 lineHeight).
 */
public abstract class k_2 {
    public static final int[] o4 = R.styleable.MaterialTextAppearance;
    public static final int q4 = R.styleable.MaterialTextAppearance_android_lineHeight;
    public static final int r4 = R.styleable.MaterialTextAppearance_lineHeight;
    public static final int[] s4 = R.styleable.MaterialTextView;
    public static final int t4 = R.styleable.MaterialTextView_android_textAppearance;
    public static final int u4 = R.styleable.MaterialTextView_android_lineHeight;
    public static final int v4 = R.styleable.MaterialTextView_lineHeight;
}
