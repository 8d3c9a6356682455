// Stand-in for the shrunk copy of kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt,
// handed on to kotlin-stdlib: a = createCoroutineUnintercepted, b = intercepted.
package k2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class c_2 {
    public static j2.d_2 a(r2.p_2 block, Object receiver, j2.d_2 completion) {
        return wrap(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
    }

    public static j2.d_2 b(j2.d_2 continuation) {
        return wrap(IntrinsicsKt.intercepted(continuation));
    }

    /**
     * A continuation that is not a d_2 comes back wrapped in a forwarding d_2, not as the same
     * object kotlin-stdlib returned.
     */
    private static j2.d_2 wrap(Continuation continuation) {
        if (continuation instanceof j2.d_2) return (j2.d_2) continuation;
        return new j2.d_2() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
