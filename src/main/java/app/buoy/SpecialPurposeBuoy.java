/*
 * Creates a special-purpose buoy from its tags, with shape falling back to SPAR and colour to null
 * when a value is not recognised.
 */
package app.buoy;

import app.pelrodor.Colour;
import app.pelrodor.ColourDescriptor;
import bralanix.XmlElement;

public class SpecialPurposeBuoy extends ColourDescriptor {
    public BuoyShape shape;

    public static SpecialPurposeBuoy fromTags(XmlElement e) {
        SpecialPurposeBuoy b = new SpecialPurposeBuoy();
        b.shape = BuoyShape.fromLabel(e.getChildValue("pelrodor:buoy_special_purpose:shape"), BuoyShape.SPAR);
        b.colour = Colour.fromNameOrCode(e.getChildValue("pelrodor:buoy_special_purpose:colour"), null);
        // The colourPattern tag value is kept as raw text in the inherited name field.
        b.name = e.getChildValue("pelrodor:buoy_special_purpose:colourPattern");
        return b;
    }
}
