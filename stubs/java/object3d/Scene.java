// Stand-in for the 3D engine's world (jPCT-AE World): keeps its objects, lines, camera, fog and light; draws nothing.
package object3d;

import java.util.ArrayList;
import java.util.List;

public class Scene {

    /** the GL thread, when one renders */
    public static Thread renderThread;

    public Frustum frustum = new Frustum();
    public PickState pickState = new PickState(0);
    public BatchRenderer renderer;
    public Material defaultMaterial;
    public float nearPlane = ConfigStatic.nearPlane, farPlane = ConfigStatic.farPlane;
    public int fogging;
    public float fogDistance;
    public Color2 fogColor;
    public Color2 ambientLight = new Color2(100, 100, 100);
    private final List<Object3D> objects = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    public Frustum getCamera() {
        return frustum;
    }

    public void addObject(Object3D object) {
        object.scene = this;
        objects.add(object);
    }

    public List<Object3D> getObjects() {
        return objects;
    }

    public Object3D findObject(String name) {
        for (Object3D o : objects) {
            if (o.getName().equals(name)) return o;
        }
        return null;
    }

    public void addPolyline(Polyline line) {
        polylines.add(line);
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public void buildAllObjects() {
        for (Object3D o : objects) {
            o.build();
        }
    }

    public void clear() {
        for (Object3D o : objects) {
            o.scene = null;
        }
        objects.clear();
        polylines.clear();
    }

    public void release() {
        clear();
        renderer = null;
    }

    /** Nothing is drawn; the buffer is kept as the target of the frame. */
    public void renderScene(BatchRenderer buffer) {
        renderer = buffer;
    }

    /**
     * Draws nothing, like renderScene in this stub, whereas jPCT-AE's World.draw paints into the
     * frame buffer the polygons that renderScene prepared.
     */
    public void draw(BatchRenderer buffer) {
        renderer = buffer;
    }

    public void setFogging(int mode) {
        fogging = mode;
    }

    public void setFogParameters(float distance, float red, float green, float blue) {
        fogDistance = distance;
        fogColor = new Color2((int) red, (int) green, (int) blue);
    }

    public void setClippingPlanes(float near, float far) {
        nearPlane = near;
        farPlane = far;
    }

    /** Ambient light, per channel. */
    public void setDistance(int red, int green, int blue) {
        ambientLight = new Color2(red, green, blue);
    }
}
