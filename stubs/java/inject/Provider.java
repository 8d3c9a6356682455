// Stand-in for javax.inject.Provider under the package the code names: gives an instance of T.
package inject;

public interface Provider<T> {
    T get();
}
