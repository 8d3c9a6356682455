package app.resources2;

import com.xf.sig.R;

/**
 * Ids of a list row's title and icon (StringListAdapter).
 */
public abstract class ViewIds {
    public static final int titleId = R.id.title;
    public static final int iconId = R.id.icon;
}
