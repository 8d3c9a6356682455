/*
 * Abstract holder of a single public Colour field, initially null.
 */
package app.pelrodor;

public abstract class ColourMark {
    public ColourMark() {
        super();
    }
   public Colour colour;
}
