// Stand-in for the shrunk copy of kotlin.jvm.functions.Function1: a Function1 of kotlin-stdlib,
// with h = invoke.
package r2;

import kotlin.jvm.functions.Function1;

public interface l_2<P, R> extends Function1<P, R> {
    default R h(P p) {
        return invoke(p);
    }
}
