// Stand-in for the 3D engine's memory helper (jPCT-AE MemoryHelper): c() compacts, a() logs the memory in use.
package Y0;

import android.util.Log;

public class b_2 {

    public static void c() {
        System.gc();
        System.runFinalization();
    }

    public static void a() {
        Runtime rt = Runtime.getRuntime();
        Log.i("b_2", "Memory used: " + (rt.totalMemory() - rt.freeMemory()) + " of " + rt.maxMemory() + " bytes");
    }
}
