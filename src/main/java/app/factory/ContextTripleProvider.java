/*
 * Assembles a TripleArgTarget from a Context and two ArgProvider values, each taken from its own
 * injected Provider. The constructor and create only store the providers, and nothing is resolved
 * until get() runs.
 */
package app.factory;

import android.content.Context;

import di.internal.ScopedProvider;
import inject.Provider;
import support.ArgProvider;

public final class ContextTripleProvider implements ScopedProvider {
    private final Provider<Context> contextProvider;
    private final Provider<ArgProvider> firstArgProvider;
    private final Provider<ArgProvider> secondArgProvider;

    public ContextTripleProvider(Provider<Context> provider, Provider<ArgProvider> provider2, Provider<ArgProvider> provider3) {
        this.contextProvider = provider;
        this.firstArgProvider = provider2;
        this.secondArgProvider = provider3;
    }

    public static ContextTripleProvider create(Provider<Context> provider, Provider<ArgProvider> provider2, Provider<ArgProvider> provider3) {
        return new ContextTripleProvider(provider, provider2, provider3);
    }

    /**
     * Use this when the arguments are already at hand, since it skips the providers; get()
     * delegates here, so both routes build the target the same way.
     */
    public static TripleArgTarget newInstance(Context context, ArgProvider argProvider, ArgProvider argProvider2) {
        return new TripleArgTarget(context, argProvider, argProvider2);
    }

    @Override // inject.Provider
    public TripleArgTarget get() {
        // Each call resolves all three providers afresh, in the order context, first, second, and
        // returns a new target.
        return newInstance(this.contextProvider.get(), this.firstArgProvider.get(), this.secondArgProvider.get());
    }
}
