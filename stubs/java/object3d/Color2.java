// Stand-in for the 3D engine's RGB colour (jPCT-AE RGBColor).
package object3d;

public class Color2 {
    public static final Color2 DEFAULT = new Color2();
    public static final Color2 BLACK = DEFAULT;
    public static final Color2 WHITE = new Color2(255, 255, 255);
    public static final Color2 RED = new Color2(255, 0, 0);
    public static final Color2 GREEN = new Color2(0, 255, 0);
    public static final Color2 GREY = new Color2(128, 128, 128);
    /** full colour: the tint that leaves a blitted image as it is */
    public static final Color2 NORMAL = WHITE;
    public static final Color2 HIGHLIGHT = new Color2(255, 255, 0);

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

    public int getAlpha() {
        return alpha;
    }
}
