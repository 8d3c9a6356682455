/*
 * Fades all children of a ViewGroup together as one animatable float property. The last value set
 * is kept as a keyed view tag, and get returns 1 when no tag has been stored yet.
 */
package app.animation2;

import android.util.Property;
import android.view.ViewGroup;

import app.resources4.f_2;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    private ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(ViewGroup view) {
        return getChildrenAlpha(view);
    }

    public void set(ViewGroup viewGroup, Float alpha) {
        setChildrenAlpha(viewGroup, alpha);
    }

    public Float getChildrenAlpha(ViewGroup viewGroup) {
        Float alpha = (Float) viewGroup.getTag(f_2.E);
        return alpha != null ? alpha : 1f;
    }

    public void setChildrenAlpha(ViewGroup viewGroup, Float alpha) {
        float alphaValue = alpha;
        viewGroup.setTag(f_2.E, alpha);
        int childCount = viewGroup.getChildCount();

        // Only children present at the time of the call are changed, so views added later keep
        // their own alpha.
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(alphaValue);
        }
    }
}
