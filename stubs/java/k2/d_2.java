// Stand-in for the shrunk copy of kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsKt:
// c = COROUTINE_SUSPENDED, handed on to kotlin-stdlib.
package k2;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class d_2 extends c_2 {
    public static Object c() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
