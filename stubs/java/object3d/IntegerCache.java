// Stand-in for the 3D engine's Integer box cache.
package object3d;

public class IntegerCache {
    public static Integer box(int i) {
        return Integer.valueOf(i);
    }
}
