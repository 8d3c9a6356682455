// Stand-in for the 3D engine's texture virtualizer (jPCT-AE Virtualizer): a size limit in MB and the context whose cache it uses.
package X0;

import android.content.Context;

public class U_2 {

    public final int maxSizeMb;
    private Context context;

    public U_2(int maxSizeMb) {
        this.maxSizeMb = maxSizeMb;
    }

    /** Sets the context. */
    public void k(Context context) {
        this.context = context;
    }

    public void release() {
        context = null;
    }
}
