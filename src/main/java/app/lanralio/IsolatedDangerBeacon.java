/*
 * Builds an IsolatedDangerBeacon from the pelrodor:beacon_isolated_danger:shape child value. Only
 * shape is set here, and a missing or unmatched label gives TOWER.
 */
package app.lanralio;

import app.pelrodor.IsolatedDangerMark;

public class IsolatedDangerBeacon extends IsolatedDangerMark
{
	public app.lanralio.BeaconShape shape;

	public IsolatedDangerBeacon()
	{
	}

	public static app.lanralio.IsolatedDangerBeacon fromTags(bralanix.XmlElement element)
	{
		app.lanralio.IsolatedDangerBeacon beacon = new app.lanralio.IsolatedDangerBeacon();
		beacon.shape = app.lanralio.BeaconShape.fromLabel(element.getChildValue("pelrodor:beacon_isolated_danger:shape"), app.lanralio.BeaconShape.TOWER);
		return beacon;
	}
}
