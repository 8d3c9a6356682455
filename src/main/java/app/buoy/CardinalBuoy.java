/*
 * Builds a cardinal buoy from an XML element's child values. Direction falls back to NORTH, shape
 * to SPAR and colour to null when a tag value is not recognised.
 */
package app.buoy;

import app.pelrodor.Colour;
import app.pelrodor.Direction;
import app.pelrodor.MarkBase;
import bralanix.XmlElement;

public class CardinalBuoy extends MarkBase {
    public String colourPattern;
    public BuoyShape shape;

    public static CardinalBuoy fromTags(XmlElement e) {
        CardinalBuoy b = new CardinalBuoy();
        b.direction = Direction.fromName(e.getChildValue("pelrodor:buoy_cardinal:category"), Direction.NORTH);
        b.colour = Colour.fromNameOrCode(e.getChildValue("pelrodor:buoy_cardinal:colour"), null);
        // The pattern is stored as raw text with no validation, so it holds whatever getChildValue
        // returns, even for an absent tag.
        b.colourPattern = e.getChildValue("pelrodor:buoy_cardinal:colour_pattern");
        b.shape = BuoyShape.fromLabel(e.getChildValue("pelrodor:buoy_cardinal:shape"), BuoyShape.SPAR);
        return b;
    }
}
