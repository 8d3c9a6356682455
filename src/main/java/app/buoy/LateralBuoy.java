/*
 * Builds a lateral buoy from an element's tags. When a value is not recognised, side falls back to
 * PORTSIDE, shape to PILLAR, region to IALA_A and colour to null.
 */
package app.buoy;

import app.pelrodor.Colour;
import app.pelrodor.IalaRegion;
import app.pelrodor.LateralMark;
import app.pelrodor.LateralSide;
import bralanix.XmlElement;

public class LateralBuoy extends LateralMark {
    public BuoyShape shape;

    public static LateralBuoy fromTags(XmlElement e) {
        LateralBuoy b = new LateralBuoy();
        b.side = LateralSide.fromLabel(e.getChildValue("pelrodor:buoy_lateral:category"), LateralSide.PORTSIDE);
        b.shape = BuoyShape.fromLabel(e.getChildValue("pelrodor:buoy_lateral:shape"), BuoyShape.PILLAR);
        b.colour = Colour.fromNameOrCode(e.getChildValue("pelrodor:buoy_lateral:colour"), null);
        // The colourPattern tag goes into the inherited label field as unvalidated text; no
        // pattern field exists on this class.
        b.label = e.getChildValue("pelrodor:buoy_lateral:colourPattern");
        b.ialaRegion = IalaRegion.fromCode(e.getChildValue("pelrodor:buoy_lateral:system"), IalaRegion.IALA_A);
        return b;
    }
}
