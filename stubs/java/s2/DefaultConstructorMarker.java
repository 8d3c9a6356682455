// Stand-in for the shrunk copy of kotlin.jvm.internal.DefaultConstructorMarker: only marks the
// synthetic default-argument constructors, and is always passed as null.
package s2;

public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
