// Stand-in for the shrunk copy of kotlin.jvm.JvmClassMappingKt: a = getJavaClass, handed on to
// kotlin-stdlib.
package q2;

import kotlin.jvm.JvmClassMappingKt;

public final class a_2 {
    private a_2() {
    }

    public static Class a(w2.b_2 kClass) {
        return JvmClassMappingKt.getJavaClass(kClass);
    }
}
