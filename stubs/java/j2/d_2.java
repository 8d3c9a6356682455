// Stand-in for the shrunk copy of kotlin.coroutines.Continuation: a Continuation of kotlin-stdlib.
package j2;

import kotlin.coroutines.Continuation;

public interface d_2<T> extends Continuation<T> {
}
