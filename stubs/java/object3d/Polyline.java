// Stand-in for the 3D engine's line strip (jPCT-AE Polyline): keeps its points, colour, width and parent.
package object3d;

public class Polyline {

    public final Vector3[] points;
    public Color2 color;
    public float width = 1;
    public int zOrder;
    public boolean visible = true;
    public Object3D parent;

    public Polyline(Vector3[] points, Color2 color) {
        this.points = points;
        this.color = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public void attachTo(Object3D parent) {
        this.parent = parent;
    }

    public void setColor(Color2 color) {
        this.color = color;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
