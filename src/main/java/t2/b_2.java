package t2;

import java.util.Random;

import s2.Intrinsics;

/**
 * Supplies its Random from field g on each call to c.
 */
public final class b_2 extends AbstractPlatformRandom {
    private final b_2$a g;

    public b_2() {
        this.g = new b_2$a();
    }

    @Override
    public final Random c() {
        Object obj = this.g.get();
        Intrinsics.d(obj, "get(...)");
        return (Random) obj;
    }
}
