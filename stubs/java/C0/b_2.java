// Stand-in for Material's MaterialAttributes under the short name the code calls: theme attribute look-ups.
package C0;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public class b_2 {

    /** The attribute's value in the context's theme, or null. */
    public static TypedValue a(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    public static boolean b(Context context, int attr, boolean defaultValue) {
        TypedValue value = a(context, attr);
        return value != null && value.type == TypedValue.TYPE_INT_BOOLEAN ? value.data != 0 : defaultValue;
    }

    /** As a(), but a missing attribute throws, naming the component that needs it. */
    public static TypedValue e(Context context, int attr, String component) {
        TypedValue value = a(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(component + " requires a value for the "
                    + context.getResources().getResourceName(attr) + " attribute to be set in your app theme.");
        }
        return value;
    }

    public static TypedValue f(View view, int attr) {
        return e(view.getContext(), attr, view.getClass().getCanonicalName());
    }
}
