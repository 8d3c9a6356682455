package topmark;

import app.pelrodor.Colour;

/** The topmark of a seamark. */
public class TopMark {
    public Colour colour;
    public String colourPattern;
    public TopMarkShape shape;
}
