// Stand-in for firebase-datatransport's MetadataBackendRegistry (not served on Maven Central):
// keeps the context and the TripleArgTarget that ContextDoubleProvider gives it.
package app.factory;

import android.content.Context;

public final class DoubleArgTarget {
    final Context context;
    final TripleArgTarget creationContextFactory;

    public DoubleArgTarget(Context context, TripleArgTarget creationContextFactory) {
        this.context = context;
        this.creationContextFactory = creationContextFactory;
    }
}
