package app.pelrodor;

/**
 * An isolated danger mark is black with red horizontal bands.
 */
public abstract class IsolatedDangerMark extends DangerMark {
    public IsolatedDangerMark() {
        colour = Colour.BLACK;
        colourPattern = "horizontal";
    }
}
