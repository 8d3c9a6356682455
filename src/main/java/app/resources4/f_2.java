package app.resources4;

import com.xf.sig.R;

/**
 * E: the view tag that ChildrenAlphaProperty keeps a group's children alpha in.
 */
public abstract class f_2 {
    public static final int E = R.id.children_alpha_tag;
}
