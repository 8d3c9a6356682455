/*
 * Keeps an ordered record of entered sounds behind this object's lock, and asks SignalMatcher
 * whether one more sound would still equal or begin a known signal.
 */
package signal;

import com.xf.sig.moteur.sig.SonEnum;

import java.util.ArrayList;
import java.util.List;

public class SignalHistory
{
	private final List history;

	public SignalHistory() {
		history = new ArrayList();
	}

	/**
	 * Returns the backing list itself rather than a copy, so reads through it do not take this
	 * object's lock.
	 */
	public List<SonEnum> getInputStack() {
		return history;
	}
	
	public synchronized boolean add(SonEnum sound)
	{
		history.add(sound);

		return true;
	}

	/**
	 * On an empty history this returns false instead of throwing; otherwise it drops the newest
	 * sound.
	 */
	public synchronized boolean removeLast()
	{
		if (this.history.isEmpty())
			return false;

		history.remove(history.size() - 1);

		return true;
	}

	public synchronized boolean clear()
	{
		history.clear();

		return true;
	}

	/**
	 * Copies the history under the lock and appends the candidate to the copy only, so the stored
	 * history never changes and matching runs without holding the lock.
	 */
	public boolean wouldMatch(SonEnum son)
	{
		List test;
		synchronized (this) {
			test = new ArrayList(history);
		}
		test.add(son);

		SignalMatchResult result = SignalMatcher.matchSignals(test);

		return result.hasMatches();
	}

	@Override
	public synchronized String toString()
	{
		StringBuilder builder = new StringBuilder();
		for (SonEnum son : (List<SonEnum>) history)
			builder.append(son.toString());

		return builder.toString();
	}
}
