/*
 * Finds signals by key or by constant name across the manoeuvre, distress and reduced-visibility
 * enums, and derives codes, source titles and resource or image names from a signal.
 */
package signal;

import app.ui.AppUtils;

import android.content.Context;
import android.util.Log;

import com.xf.ripam.moteur.source.SourceEnum;
import com.xf.sig.moteur.sig.SignalDeDetresseEnum;
import com.xf.sig.moteur.sig.SignalDeManoeuvreEnum;
import com.xf.sig.moteur.sig.SignalSonoreParVisibiliteReduiteEnum;

import regle.RegleSignal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class SignalUtils
{
	static {
		String tag = Signal.TAG;
	}

	/**
	 * Scans the three enums in that order and returns the first signal whose getKey equals name; a
	 * null name, no match, or an exception during the scan gives null, and the exception is
	 * logged.
	 */
	public static Signal findByName(String name)
	{
		if (name == null)
			return null;

		try {
			List signals = new ArrayList();
			signals.addAll(Arrays.asList(SignalDeManoeuvreEnum.values()));
			signals.addAll(Arrays.asList(SignalDeDetresseEnum.values()));
			signals.addAll(Arrays.asList(SignalSonoreParVisibiliteReduiteEnum.values()));
			for (Signal signal : (List<Signal>) signals)
				if (signal.getKey().equals(name))
					return signal;
		} catch (Exception e) {
			Log.e(Signal.TAG, e.getMessage(), e);
		}

		return null;
	}

	/**
	 * Tries the constant name against the reduced-visibility enum, then manoeuvre, then distress,
	 * returning null only when all three reject it.
	 */
	public static Signal parseSignal(String name)
	{
		try {
			return SignalSonoreParVisibiliteReduiteEnum.valueOf(name);
		} catch (IllegalArgumentException e1) {
			try {
				return SignalDeManoeuvreEnum.valueOf(name);
			} catch (IllegalArgumentException e2) {
				try {
					return SignalDeDetresseEnum.valueOf(name);
				} catch (IllegalArgumentException e3) {
					Log.e(Signal.TAG, "Cannot parse signal from name '" + name + "'", e1);
					return null;
				}
			}
		}
	}

	/**
	 * Transforme le nom du signal en un code : le premier mot sans sa premiere lettre, suivi de "x"
	 * et de l'initiale de chaque mot suivant, le tout en minuscules.
	 */
	public static String toCode(Signal signal)
	{
		// For a name "ABC_DEF_GHI", this gives "BC" plus "x" plus "D" and "G", then lowercases it
		// to "bcxdg"; every part after the first must be non-empty or charAt throws.
		String[] id = signal.name().split("_");
		StringBuilder builder = new StringBuilder(id[0].substring(1) + "x");
		for (int i = 1; i < id.length; i++) {
			builder.append(id[i].charAt(0));
		}

		return builder.toString().toLowerCase(Locale.ROOT);
	}

	/**
	 * Returns the first rule whose source matches, and "?" when none does or the array is empty.
	 */
	public static String getSourceTitle(Context context, RegleSignal[] regles, SourceEnum sourceEnum)
	{
		for (RegleSignal rule : regles)
			if (rule.getSource() == sourceEnum)
				return rule.getTitle(context);

		return "?";
	}

	public static int getSignalResourceId(Context context, Signal signal, int duration, boolean day)
	{
		String name = buildResourceName(signal, duration, day);

		return AppUtils.getDrawableResourceId(context.getResources(), name, context.getPackageName());
	}

	/**
	 * With key "k", duration 5 and day, this gives "k_5_day", which getSignalResourceId looks up
	 * as a drawable in the context's package.
	 */
	public static String buildResourceName(Signal signal, int duration, boolean day) {
		return signal.getKey() + "_" + duration + "_" + (day ? "day" : "night");
	}

	public static String buildIconResourceName(Signal signal, boolean day) {
		return signal.getKey() + "_" + (day ? "day" : "night") + "_icon";
	}

	/** Donne le chemin du fichier contenant l'image du signal. */
	public static String getImagePath(Signal signal) {
		return "img/scene/" + signal.getKey() + ".png";
	}
}
