// Stand-in for the shrunk copy of kotlin.jvm.functions.Function2: a Function2 of kotlin-stdlib.
package r2;

import kotlin.jvm.functions.Function2;

public interface p_2<P1, P2, R> extends Function2<P1, P2, R> {
}
