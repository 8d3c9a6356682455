// Stand-in for the shrunk copy of kotlin.collections.ArraysKt, handing on to kotlin-stdlib's:
// o = getOrNull, r = singleOrNull.
package i2;

import kotlin.collections.ArraysKt;

public final class f_2 {
    private f_2() {
    }

    public static <T> T o(T[] array, int index) {
        return ArraysKt.getOrNull(array, index);
    }

    public static <T> T r(T[] array) {
        return ArraysKt.singleOrNull(array);
    }
}
