/*
 * Abstract int source whose shared instance f is built once in the static initializer by
 * n2.b_2.a.createReporter(); the nested a_2 singleton e forwards b() to that instance.
 */
package t2;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class c_2 {
    public static final a_2 e = new a_2(null);
    private static final c_2 f;

    public static final class a_2 extends c_2 implements Serializable {
        public a_2(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public int b() {
            return c_2.a().b();
        }

        private a_2() {
        }
    }

    public abstract int b();

    static {
        f = n2.b_2.a.createReporter();
    }

    public static final c_2 a() {
        return f;
    }
}
