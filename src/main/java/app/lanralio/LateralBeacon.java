package app.lanralio;

import app.pelrodor.LateralMark;

public class LateralBeacon extends LateralMark
{
	public app.lanralio.BeaconShape shape;

	public LateralBeacon()
	{
	}

	/**
	 * Reads the pelrodor:beacon_lateral:* child values. PORTSIDE, null, IALA_A and TOWER are the
	 * fallbacks passed for category, colour, system and shape. label stores the colour-pattern
	 * text.
	 */
	public static app.lanralio.LateralBeacon fromTags(bralanix.XmlElement element)
	{
		app.lanralio.LateralBeacon beacon = new app.lanralio.LateralBeacon();
		beacon.side = app.pelrodor.LateralSide.fromLabel(element.getChildValue("pelrodor:beacon_lateral:category"), app.pelrodor.LateralSide.PORTSIDE);
		beacon.colour = app.pelrodor.Colour.fromNameOrCode(element.getChildValue("pelrodor:beacon_lateral:colour"), null);
		beacon.ialaRegion = app.pelrodor.IalaRegion.fromCode(element.getChildValue("pelrodor:beacon_lateral:system"), app.pelrodor.IalaRegion.IALA_A);
		beacon.shape = app.lanralio.BeaconShape.fromLabel(element.getChildValue("pelrodor:beacon_lateral:shape"), app.lanralio.BeaconShape.TOWER);
		beacon.label = element.getChildValue("pelrodor:beacon_lateral:colourPattern");
		return beacon;
	}
}
