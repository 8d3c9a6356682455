/*
 * Abstract holder of a public Direction and Colour, both initially null.
 */
package app.pelrodor;

public abstract class MarkBase {
   public Direction direction;
   public Colour colour;
}
