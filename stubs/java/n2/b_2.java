// Stand-in for the shrunk copy of kotlin.internal.PlatformImplementationsKt: a = IMPLEMENTATIONS,
// the platform helper of this tree (throwables.android.AndroidSuppressionHelper).
package n2;

import throwables.SuppressionHelper;
import throwables.android.AndroidSuppressionHelper;

public final class b_2 {
    public static final SuppressionHelper a = new AndroidSuppressionHelper() {
    };

    private b_2() {
    }
}
