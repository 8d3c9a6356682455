/*
 * Returns the calling thread's ThreadLocalRandom on each c() call, so no Random is stored and each
 * thread gets its own generator.
 */
package u2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import t2.AbstractPlatformRandom;

public final class a_2 extends AbstractPlatformRandom {
    @Override
    public final Random c() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
