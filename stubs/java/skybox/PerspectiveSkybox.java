// Stand-in for the 3D engine's sky box drawn with the scene's perspective.
package skybox;

public class PerspectiveSkybox extends SkyBox {
    public PerspectiveSkybox(String left, String back, String right, String front, String top, String bottom, float size) {
        super(left, back, right, front, top, bottom, size);
    }
}
