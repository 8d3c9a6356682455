// Stand-in for the 3D engine's static settings that SigApplication sets (jPCT-AE Config).
package X0;

public class g_2 {
    /** transparency multiplier and offset */
    public static float q, p;
    /** far clipping plane */
    public static float i = 1000f;
    public static boolean H, x, y, G, s;
    /** polygons visible per frame */
    public static int d = 4096;
}
