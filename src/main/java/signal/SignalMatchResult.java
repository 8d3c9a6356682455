/*
 * Holds the outcome of one matching pass: the signals whose sound sequence equals the input and
 * those that the input only begins, both filled through the returned mutable lists.
 */
package signal;

import java.util.ArrayList;
import java.util.List;

public class SignalMatchResult
{
	/** Signaux en correspondance partielle. */
	private final List partialMatches;

	/** Signaux en correspondance exacte. */
	private final List exactMatches;

	public SignalMatchResult()
	{
		this.partialMatches = new ArrayList();
		this.exactMatches = new ArrayList();
	}

	public List getPartialMatches() {
		return partialMatches;
	}

	public List getExactMatches() {
		return exactMatches;
	}

	public boolean hasMatches() {
		return !exactMatches.isEmpty() || !partialMatches.isEmpty();
	}

	/**
	 * Gives the exact count, then the partial count: one exact and three partial give "1/3".
	 */
	@Override
	public String toString() {
		return exactMatches.size() + "/" + partialMatches.size();
	}
}
