// Stand-in for the 3D engine's RGB colour (jPCT-AE RGBColor).
package object3d;

public class Color2 {
    public static final Color2 DEFAULT = new Color2();
    private int red, green, blue, alpha = 255;

    public Color2() {
    }

    public Color2(int red, int green, int blue) {
        set(red, green, blue, 255);
    }

    public void set(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }
}
