/*
 * Builds a SafeWaterBuoy from pelrodor:beacon_safe_water:* child values. colour is parsed with a
 * null fallback, name takes the raw colour_pattern text, and shape falls back to TOWER.
 */
package app.lanralio;

public class SafeWaterBuoy extends app.pelrodor.ColourInfo
{
	public app.lanralio.BeaconShape shape;

	public SafeWaterBuoy()
	{
	}

	public static app.lanralio.SafeWaterBuoy fromTags(bralanix.XmlElement element)
	{
		app.lanralio.SafeWaterBuoy buoy = new app.lanralio.SafeWaterBuoy();
		buoy.colour = app.pelrodor.Colour.fromNameOrCode(element.getChildValue("pelrodor:beacon_safe_water:colour"), null);
		buoy.name = element.getChildValue("pelrodor:beacon_safe_water:colour_pattern");
		buoy.shape = app.lanralio.BeaconShape.fromLabel(element.getChildValue("pelrodor:beacon_safe_water:shape"), app.lanralio.BeaconShape.TOWER);
		return buoy;
	}
}
