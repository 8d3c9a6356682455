/*
 * Abstract holder of a lateral mark's side, colour, label and region.
 */
package app.pelrodor;

public abstract class LateralMark {
    public LateralSide side;
    public Colour colour;
    public String label;
    public IalaRegion ialaRegion;
}
