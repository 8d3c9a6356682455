/*
 * Creates a new-danger buoy from its element's shape, colour and colourPattern tags. Shape falls
 * back to SPAR and colour to null when a value is not recognised.
 */
package app.buoy;

import app.pelrodor.Colour;
import app.pelrodor.ColourMark;
import bralanix.XmlElement;

public class NewDangerBuoy extends ColourMark {
    public String colourPattern;
    public BuoyShape shape;

    public static NewDangerBuoy fromTags(XmlElement e) {
        NewDangerBuoy b = new NewDangerBuoy();
        b.shape = BuoyShape.fromLabel(e.getChildValue("pelrodor:buoy_new_danger:shape"), BuoyShape.SPAR);
        b.colour = Colour.fromNameOrCode(e.getChildValue("pelrodor:buoy_new_danger:colour"), null);
        // The pattern is kept as raw text, exactly as read from the element.
        b.colourPattern = e.getChildValue("pelrodor:buoy_new_danger:colourPattern");
        return b;
    }
}
