package signal;

import android.content.Context;

import com.xf.ripam.moteur.source.SourceEnum;

import illustration.Illustration;
import regle.RegleSignal;

import java.util.LinkedList;

public interface Signal
{
	/** Tag utilisé par les logs. */
	String TAG = "e";

	/**
	 * parseSignal looks signals up by this name, while findByName uses getKey.
	 */
	String name();

	boolean isVisible();

	boolean isAudible();

	boolean isRepeating();

	String getLabel();

	String getDescription();

	/** Règles associées au signal. */
	RegleSignal[] getSources();

	int getDuration();

	float getVolumeAt(float timePassed);

	Illustration getRhythm();

	/**
	 * Donne le texte du signal pour la source donnée.
	 *
	 * @param context Context.
	 * @param source  Source.
	 */
	String getText(Context context, SourceEnum source);

	LinkedList getSoundSequence();

	String getSuffix();

	/**
	 * Used to build drawable resource names and the image path in SignalUtils.
	 */
	String getKey();

	String getCode();

	String getCategory();
}
