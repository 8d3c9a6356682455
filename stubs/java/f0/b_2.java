// Stand-in for the shrunk name of dagger.internal.Factory: the same interface as
// di.internal.ScopedProvider.
package f0;

public interface b_2 extends di.internal.ScopedProvider {
}
