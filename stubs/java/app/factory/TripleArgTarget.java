// Stand-in for firebase-datatransport's CreationContextFactory (not served on Maven Central): keeps
// the context and the two clocks that ContextTripleProvider gives it.
package app.factory;

import android.content.Context;

import support.ArgProvider;

public final class TripleArgTarget {
    final Context context;
    final ArgProvider wallClock;
    final ArgProvider monotonicClock;

    public TripleArgTarget(Context context, ArgProvider wallClock, ArgProvider monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
