/*
 * Abstract holder pairing a public Colour with a name, both initially null.
 */
package app.pelrodor;

public abstract class ColourDescriptor {
    public ColourDescriptor() {
        super();
    }
   public Colour colour;
    public String name;
}
