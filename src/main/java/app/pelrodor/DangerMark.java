package app.pelrodor;

/**
 * Plain holder of a danger mark's colours; both fields are public and null until set.
 */
public abstract class DangerMark {
    public Colour colour;
    public String colourPattern;
}
