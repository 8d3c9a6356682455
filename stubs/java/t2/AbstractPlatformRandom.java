// Stand-in for kotlin.random.AbstractPlatformRandom (internal to kotlin-stdlib): a Random (t2.c_2)
// whose numbers come from the java.util.Random that c() gives.
package t2;

import java.util.Random;

public abstract class AbstractPlatformRandom extends c_2 {
    public abstract Random c();

    @Override
    public int b() {
        return c().nextInt();
    }
}
