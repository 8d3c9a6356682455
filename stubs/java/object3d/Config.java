// Stand-in for the 3D engine's sky box sizes.
package object3d;

public class Config {
    /** size of the scene's sky cube */
    public static final float DEFAULT = 1000f;
    /** size of the drawn sky box */
    public static final int SKYBOX_SIZE = 1000;
}
