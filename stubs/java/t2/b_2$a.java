// Stand-in for the shrunk ThreadLocal of kotlin.random.FallbackThreadLocalRandom: one
// java.util.Random per thread.
package t2;

import java.util.Random;

public final class b_2$a extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
