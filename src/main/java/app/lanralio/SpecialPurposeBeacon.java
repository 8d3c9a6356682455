/*
 * Builds a SpecialPurposeBeacon from pelrodor:beacon_special_purpose:* child values, passing null
 * and TOWER as the fallbacks for colour and shape.
 */
package app.lanralio;

public class SpecialPurposeBeacon extends app.pelrodor.ColourDescriptor
{
	public app.lanralio.BeaconShape shape;
	public java.lang.String colour2;

	public SpecialPurposeBeacon()
	{
	}

	public static app.lanralio.SpecialPurposeBeacon fromTags(bralanix.XmlElement element)
	{
		app.lanralio.SpecialPurposeBeacon beacon = new app.lanralio.SpecialPurposeBeacon();
		// colour2 keeps the raw colour text read from the same child as colour, so the input text
		// is still there when the parsed colour comes back null.
		beacon.colour2 = element.getChildValue("pelrodor:beacon_special_purpose:colour");
		beacon.colour = app.pelrodor.Colour.fromNameOrCode(element.getChildValue("pelrodor:beacon_special_purpose:colour"), null);
		beacon.name = element.getChildValue("pelrodor:beacon_special_purpose:colourPattern");
		beacon.shape = app.lanralio.BeaconShape.fromLabel(element.getChildValue("pelrodor:beacon_special_purpose:shape"), app.lanralio.BeaconShape.TOWER);
		return beacon;
	}
}
