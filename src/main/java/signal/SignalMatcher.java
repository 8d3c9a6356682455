/*
 * Compares a sound sequence with a fixed list of known signals by their symbol strings. The list
 * is built once when the class loads, and matchSignals uses the two helpers to sort each signal
 * into exact or partial results.
 */
package signal;

import com.xf.sig.moteur.sig.SignalDeManoeuvreEnum;
import com.xf.sig.moteur.sig.SignalSonoreParVisibiliteReduiteEnum;
import com.xf.sig.moteur.sig.SonEnum;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class SignalMatcher
{
	private static final List signals;

	static {
		signals = new ArrayList();
		for (SignalSonoreParVisibiliteReduiteEnum signal : SignalSonoreParVisibiliteReduiteEnum.values())
			signals.add(signal);

		// The silence manoeuvre signal is left out, so no input can match it.
		for (SignalDeManoeuvreEnum signal : SignalDeManoeuvreEnum.values())
			if (signal != SignalDeManoeuvreEnum.SIGNAL_SONORE_SILENCE)
				signals.add(signal);
	}

	public static boolean haveSameSound(List listA, List listB)
	{
		if (listA == null || listB == null)
			return false;

		return SonEnum.toSymbolString(listA).equals(SonEnum.toSymbolString(listB));
	}

	public static SignalMatchResult matchSignals(List listSonnerie)
	{
		// A null or empty input gives an empty result, since an empty symbol string would be a
		// prefix of every signal.
		if (listSonnerie == null || listSonnerie.isEmpty())
			return new SignalMatchResult();

		SignalMatchResult result = new SignalMatchResult();

		for (Signal signal : (List<Signal>) signals) {
			LinkedList list = signal.getSoundSequence();
			boolean exact = haveSameSound(list, listSonnerie);
			// A signal is exact when both symbol strings are equal, and partial when its own
			// string merely starts with the input's; the contains checks keep each signal at most
			// once per list.
			if (exact && !result.getExactMatches().contains(signal))
				result.getExactMatches().add(signal);

			if (!exact && startsWithSound(list, listSonnerie) && !result.getPartialMatches().contains(signal))
				result.getPartialMatches().add(signal);
		}

		return result;
	}

	public static boolean startsWithSound(List listA, List listB)
	{
		if (listA == null || listB == null)
			return false;

		return SonEnum.toSymbolString(listA).startsWith(SonEnum.toSymbolString(listB));
	}
}
