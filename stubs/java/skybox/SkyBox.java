// Stand-in for the 3D engine's sky box (jPCT-AE util SkyBox): a cube in its own scene that turns with the camera; draws nothing.
package skybox;

import object3d.BatchRenderer;
import object3d.MeshFactory;
import object3d.Object3D;
import object3d.Scene;

public class SkyBox {

    /** texture names: left, back, right, front, top, bottom */
    public final String[] faces;
    public final float size;
    private Scene sky;

    public SkyBox(String left, String back, String right, String front, String top, String bottom, float size) {
        faces = new String[]{left, back, right, front, top, bottom};
        this.size = size;
    }

    public void init() {
        sky = new Scene();
        Object3D box = MeshFactory.createShape(size / 2);
        box.setDoubleSided(true);
        box.setLit(false);
        box.setTexture(faces[3]);
        box.build();
        sky.addObject(box);
    }

    /** Follows the turn of the scene's camera. */
    public void render(Scene scene, BatchRenderer buffer) {
        sky.getCamera().matrix.set(scene.getCamera().matrix);
        sky.renderScene(buffer);
        sky.draw(buffer);
    }

    public void destroy() {
        if (sky != null) sky.release();
        sky = null;
    }
}
