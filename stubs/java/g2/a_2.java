// Stand-in for the shrunk name of javax.inject.Provider: the same interface as inject.Provider.
package g2;

public interface a_2<T> extends inject.Provider<T> {
}
