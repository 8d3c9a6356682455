/*
 * Marker interface that extends Provider and declares no methods of its own.
 */
package di.internal;

import inject.Provider;

public interface ScopedProvider extends Provider {
}
