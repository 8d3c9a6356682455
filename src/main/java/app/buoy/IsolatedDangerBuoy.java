/*
 * Reads only the shape tag of an isolated-danger element and falls back to PILLAR; inherited
 * fields are not set here.
 */
package app.buoy;

import app.pelrodor.DangerMark;
import bralanix.XmlElement;

public class IsolatedDangerBuoy extends DangerMark {
    public BuoyShape shape;

    public static IsolatedDangerBuoy fromTags(XmlElement e) {
        IsolatedDangerBuoy b = new IsolatedDangerBuoy();
        b.shape = BuoyShape.fromLabel(e.getChildValue("pelrodor:buoy_isolated_danger:shape"), BuoyShape.PILLAR);
        return b;
    }
}
