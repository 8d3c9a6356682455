// Stand-in for the 3D engine's sky box drawn without perspective.
package skybox;

public class OrthoSkybox extends SkyBox {
    public OrthoSkybox(String left, String back, String right, String front, String top, String bottom, float size) {
        super(left, back, right, front, top, bottom, size);
    }
}
