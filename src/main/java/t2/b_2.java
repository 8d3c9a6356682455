/*
 * Supplies a java.util.Random through g, an object created once per instance; c() casts what
 * g.get() returns and throws if it is null.
 */
package t2;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 extends AbstractPlatformRandom {
    private final b_2$a g;

    public b_2() {
        this.g = new b_2$a();
    }

    @Override
    public final Random c() {
        Object obj = this.g.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (Random) obj;
    }
}
