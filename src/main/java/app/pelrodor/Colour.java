/*
 * Enumerates mark and light colours, each with a short code, a lower-case name, an opaque ARGB
 * value and two keys, and resolves text to a colour. fromNameOrCode falls back to a caller
 * default, fromCode falls back to BLACK, and getRgb converts the ARGB value into a Color2 once and
 * caches it on the constant.
 */
package app.pelrodor;

import object3d.Color2;

import android.graphics.Color;

public enum Colour {
    WHITE("W", "white", 0xffeeeeee,"filled.WHITE","gradient.WHITE"),
    RED("R", "red", 0xffff003b,"filled.RED","gradient.RED"),
    GREEN("G", "green", 0xff2cde68,"filled.GREEN","gradient.GREEN"),
    BLUE("Bu", "blue", 0xff0000ff,"filled.BLUE","gradient.BLUE"),
    BLACK("B", "black", 0xff000000,"filled.BLACK","gradient.BLACK"),
    YELLOW("Y", "yellow", 0xffebeb00,"filled.YELLOW","gradient.YELLOW"),
    GREY("?", "grey", 0xffaaaaaa,"filled.GREY","gradient.GREY"),
    ORANGE("Or", "orange", 0xffffa500,"fille.ORANGE","gradient.ORANGE");
    
    private String code;
    private String name;
    private int argb;
    private String filledKey;
    private String gradientKey;
    private Color2 cachedRgb;
    
    private Colour(String code, String name, int argb, String filledKey, String gradientKey) {
        this.code = code;
        this.name = name;
        this.argb = argb;
        this.filledKey = filledKey;
        this.gradientKey = gradientKey;
    }
    
    /**
     * Checks code then name of each constant in declaration order, ignoring case: "b" gives BLACK
     * through its code "B", "BU" gives BLUE. A null value matches nothing, because
     * equalsIgnoreCase(null) is false, and yields deflt.
     */
    public static Colour fromNameOrCode(String value, Colour deflt) {
        for (Colour col : Colour.values()) {
            if (col.getCode().equalsIgnoreCase(value)) {
                return col;
            }
            if (col.getName().equalsIgnoreCase(value)) {
                return col;
            }
        }
        return deflt;
    }
    
    /**
     * Drops the alpha byte; 0xffff003b gives red 255, green 0, blue 59.
     */
    public static Color2 argbToRgb(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return new Color2(red, green, blue);
    }
    
    /**
     * Names are not matched here, and an unknown or null code gives BLACK.
     */
    public static Colour fromCode(String value) {
        for (Colour col : Colour.values()) {
            if (col.getCode().equalsIgnoreCase(value)) {
                return col;
            }
        }
        return BLACK;
    }
    
    public String getCode() {
        return this.code;
    }
    
    public int getArgb() {
        return this.argb;
    }
    
    public Color2 getRgb() {
        // Filled lazily on the first call and reused afterwards.
        if (this.cachedRgb != null) {
            return this.cachedRgb;
        }
        return this.cachedRgb = Colour.argbToRgb(this.argb);
    }
    
    public String getName() {
        return this.name;
    }
}
