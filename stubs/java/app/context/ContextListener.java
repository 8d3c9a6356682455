// Stand-in for androidx.activity's OnContextAvailableListener (an AAR) under the package the code
// names: told when a Context is there.
package app.context;

import android.content.Context;

public interface ContextListener {
    void onContextAvailable(Context context);
}
