/*
 * Creates a safe-water buoy from its tags, with shape falling back to PILLAR and colour to null.
 */
package app.buoy;

import app.pelrodor.Colour;
import app.pelrodor.ColourInfo;
import bralanix.XmlElement;

public class SafeWaterBuoy extends ColourInfo {
    public BuoyShape shape;

    public static SafeWaterBuoy fromTags(XmlElement e) {
        SafeWaterBuoy b = new SafeWaterBuoy();
        b.colour = Colour.fromNameOrCode(e.getChildValue("pelrodor:buoy_safe_water:colour"), null);
        // The colour pattern text is stored in the inherited name field, as this class has no
        // dedicated pattern field.
        b.name = e.getChildValue("pelrodor:buoy_safe_water:colour_pattern");
        b.shape = BuoyShape.fromLabel(e.getChildValue("pelrodor:buoy_safe_water:shape"), BuoyShape.PILLAR);
        return b;
    }
}
