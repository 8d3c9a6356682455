/*
 * Holds one vessel's scene state: number, rule, tag, sound signal, tack and fire flags, plus live
 * waypoint and signal-entry lists handed out by the getters. getDistressSignal scans the entries
 * lazily, and toString reads the rule, so setRule must run before toString.
 */
package weather;

import com.xf.ripam.moteur.RegleEnum;
import com.xf.sig.moteur.sig.SignalDeDetresseEnum;
import com.xf.sig.moteur.sig.SignalSonoreParVisibiliteReduiteEnum;
import com.xf.sig.renderer.helper.TagEnum;

import signal.Signal;
import signal.SignalRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

	public class Vessel {

	private int number;
	private RegleEnum rule;
	private SignalDeDetresseEnum distressSignal;
	private TagEnum  tag;
	private SignalSonoreParVisibiliteReduiteEnum soundSignal;
	private boolean starboardTack;
	private boolean onFire;
	private List waypoints = new ArrayList();
	/**
	 * Holds SignalRange items; getDistressSignal casts each one, so any other type throws
	 * ClassCastException there.
	 */
	private List entries = new ArrayList();
	
	public int getNumber() {
		return number;
	}

	public RegleEnum getRule() {
		return rule;
	}

	public SignalDeDetresseEnum getDistressSignal() {
		// Once a signal is cached, later changes to entries do not replace it; while none is found
		// the method returns null and scans again on the next call.
		if (distressSignal==null) {
			// Cache the first distress signal found among the entries.
			for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
				SignalRange injected = (SignalRange) iterator.next();
				Signal signal = injected.signal;
				if (signal instanceof SignalDeDetresseEnum) {
					distressSignal = (SignalDeDetresseEnum) signal;
					break;
				}
			}
		}
		return distressSignal;
	}

	
	public SignalSonoreParVisibiliteReduiteEnum getSoundSignal() {
		return soundSignal;
	}

	public List<SignalRange> getEntries() {
		return entries;
	}

	public TagEnum getTag() {
		return tag;
	}

	public List getWaypoints() {
		return waypoints;
	}

	public boolean isStarboardTack() {
		return starboardTack;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setOnFire(boolean onFire) {
		this.onFire = onFire;
	}

	public void setRule(RegleEnum rule) {
		this.rule = rule;
	}

	public void setSoundSignal(
			SignalSonoreParVisibiliteReduiteEnum signalCode) {
		this.soundSignal = signalCode;
	}

	public void setTag(TagEnum noTag) {
		this.tag = noTag;
	}

	public void setStarboardTack(boolean bunkerC) {
		this.starboardTack = bunkerC;
	}
	
	@Override
	public String toString() {
		// rule.name() throws NullPointerException if no rule has been set.
		return "[id="+number+";regle="+rule.name()+";tag="+tag+";tribordAmure="+starboardTack+";waypoints="+waypoints.size()+";onFire="+onFire+"]";
	}
	

}
