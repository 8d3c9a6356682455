// Stand-in for the second shrunk name of kotlin.jvm.internal.Intrinsics: the same members as
// s2.Intrinsics (a, b, d, e).
package s2;

public class j_2 extends Intrinsics {
    private j_2() {
    }
}
