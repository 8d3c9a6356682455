package signal;

/**
 * Une range est une plage comprise sur un axe.
 * <p/>
 * Cette range correspond aux bornes inferieure et superieure d'un signal.
 */
public class SignalRange
{
	protected boolean active;
	public Signal signal;
	public float lowerBound;
	public float upperBound;
	/**
	 * -1 until assigned.
	 */
	public int index = -1;

	public void updateActive(float timePassed)
	{
		// Only the lower bound is checked, and strictly: at timePassed equal to lowerBound the
		// range is inactive, although isInRange is true.
		setActive(lowerBound < timePassed);
	}

	/** Donne la borne inferieure. */
	public float getLowerBound() {
		return lowerBound;
	}

	/** Indique si la valeur donnée est incluse dans la range. */
	public boolean isInRange(float time) {
		// Both bounds are inclusive.
		return time >= lowerBound && time <= upperBound;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setUpperBound(float upperBound) {
		this.upperBound = upperBound;
	}
}
