// Stand-in for the shrunk name of kotlin.jvm.internal.DefaultConstructorMarker: only marks the
// synthetic default-argument constructors, and is always passed as null.
package s2;

public final class g_2 {
    private g_2() {
    }
}
