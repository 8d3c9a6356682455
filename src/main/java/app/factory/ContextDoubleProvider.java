/*
 * Builds a DoubleArgTarget from a Context and a second dependency, both taken from injected
 * providers. Each call to get() resolves both providers and constructs a new instance.
 */
package app.factory;

import android.content.Context;

import di.internal.ScopedProvider;
import inject.Provider;

public final class ContextDoubleProvider implements ScopedProvider {
    private final Provider<Context> contextProvider;
    private final Provider<Object> objectProvider;

    public ContextDoubleProvider(Provider<Context> provider, Provider<Object> provider2) {
        this.contextProvider = provider;
        this.objectProvider = provider2;
    }

    public static ContextDoubleProvider create(Provider<Context> provider, Provider<Object> provider2) {
        return new ContextDoubleProvider(provider, provider2);
    }

    /**
     * Precondition: obj must be a TripleArgTarget or null, or the cast throws ClassCastException.
     */
    public static DoubleArgTarget newInstance(Context context, Object obj) {
        return new DoubleArgTarget(context, (TripleArgTarget) obj);
    }

    @Override // inject.Provider
    public DoubleArgTarget get() {
        // The context is resolved first and then the object.
        return newInstance(this.contextProvider.get(), this.objectProvider.get());
    }
}
