// Stand-in for the 3D engine's static settings read by Object3D (jPCT-AE Config).
package object3d;

public class ConfigStatic {
    public static int texSlots = 4;
    public static int maxParents = 1;
    public static float defaultScale = 1;
    public static float nearPlane = 1;
    public static float farPlane = 1000;
    public static boolean useSortKey = true;
    public static boolean mergeTextureSets = true;
    public static float pickRadius = -1;
    public static boolean useFallbackDepth = false;
    public static float fallbackDepth = 0;
}
