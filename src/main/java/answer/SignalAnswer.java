/*
 * Answer backed by a Signal instead of a text resource; it shares the §-separated layout of
 * ResourceAnswer, storing the signal's name in field 1, and logs encode and decode traffic only
 * when SigApplication.DEBUG is on.
 */
package answer;

import signal.Signal;
import signal.SignalUtils;

import android.content.Context;
import android.util.Log;

import com.xf.sig.SigApplication;

public class SignalAnswer extends Answer {
	
	private final static String TAG = "b";

	private Signal signal;

	public SignalAnswer(boolean correct, Signal signal) {
		super(correct);
		this.signal = signal;
	}

	/**
	 * The leading class-name field is skipped; field 1 is handed to SignalUtils.parseSignal and
	 * fields 2 and 3 must be integers, where only 1 means true.
	 */
	public static SignalAnswer decode(String encoded) {
		if(SigApplication.DEBUG)
			Log.i(TAG, "Decoding signalAnswer : " + encoded);
		String[] fields = encoded.split("§");
		Signal signal = SignalUtils.parseSignal(fields[1]);
		boolean correct = Integer.parseInt(fields[2]) == 1;
		boolean selected = Integer.parseInt(fields[3]) == 1;
		SignalAnswer signalAnswer = new SignalAnswer(correct, signal);
		signalAnswer.setSelected(selected);
		return signalAnswer;
	}

	/**
	 * @see answer.Answer#getText(android.content.Context)
	 */
	@Override
	public String getText(Context context) {
		// Every signal answer shows the same placeholder text, whatever its signal.
		return "?";
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (getClass() != obj.getClass()) {
			return false;
		}
		SignalAnswer other = (SignalAnswer) obj;
		if (correct != other.correct) {
			return false;
		} else if (signal != other.getSignal()) {
			return false;
		}
		return true;
	}

	public String encode() {
		StringBuffer d = new StringBuffer();
		d.append(getClass().getSimpleName());
		d.append("§");
		// The name written here is what decode passes back to SignalUtils.parseSignal, so the two
		// must stay in step.
		d.append(signal.name());
		d.append("§");
		d.append(isCorrect() ? 1 : 0);
		d.append("§");
		d.append(isSelected() ? 1 : 0);
		if(SigApplication.DEBUG)
			Log.i(TAG, "Encoded signalAnswer : " + d);
		
		return d.toString();
	}

	public Signal getSignal() {
		return signal;
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (correct ? 1231 : 1237);
		// Hashes the signal's name rather than the signal itself; as in equals, the selected flag
		// has no effect.
		result = prime * result + signal.name().hashCode();
		return result;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "[" + getClass().getSimpleName()
				+ ";signal=" + signal.name()
				+ ";correct=" + correct
				+ ";user=" + selected
				+ "]";
	}
}
