package app.lanralio;

import app.pelrodor.MarkBase;

public class CardinalBeacon extends MarkBase
{
	public app.lanralio.BeaconShape shape;

	public java.lang.String colourPattern;

	public CardinalBeacon()
	{
	}

	/**
	 * Reads the pelrodor:beacon_cardinal:* child values. NORTH, null and TOWER are the fallbacks
	 * passed for category, colour and shape. colourPattern keeps the raw tag text.
	 */
	public static app.lanralio.CardinalBeacon fromTags(bralanix.XmlElement element)
	{
		app.lanralio.CardinalBeacon beacon = new app.lanralio.CardinalBeacon();
		beacon.direction = app.pelrodor.Direction.fromName(element.getChildValue("pelrodor:beacon_cardinal:category"), app.pelrodor.Direction.NORTH);
		beacon.colour = app.pelrodor.Colour.fromNameOrCode(element.getChildValue("pelrodor:beacon_cardinal:colour"), null);
		beacon.colourPattern = element.getChildValue("pelrodor:beacon_cardinal:colour_pattern");
		beacon.shape = app.lanralio.BeaconShape.fromLabel(element.getChildValue("pelrodor:beacon_cardinal:shape"), app.lanralio.BeaconShape.TOWER);
		return beacon;
	}
}
