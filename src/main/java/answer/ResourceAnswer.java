/*
 * Answer whose text is an Android string resource, with a §-separated text form that encode writes
 * and decode reads back so answers can be stored inside serialized questions; equality and hashing
 * ignore the selected flag.
 */
package answer;

import android.content.Context;
import android.util.Log;

public class ResourceAnswer extends Answer {
	
	public final static String TAG = "c";
	
	private final int resourceId;
	
	public ResourceAnswer(boolean correct, int resourceId) {
		super(correct);
		this.resourceId = resourceId;
	}
	
	/**
	 * Field 0 holds the class name and is not checked here; for example "ResourceAnswer§42§1§0"
	 * gives resource 42, correct, not selected. Non-numeric fields throw NumberFormatException and
	 * fewer than four fields throw ArrayIndexOutOfBoundsException.
	 */
	public static ResourceAnswer decode(String encoded) {
		String[] fields = encoded.split("§");
		int resId = Integer.parseInt(fields[1]);
		boolean correct = Integer.parseInt(fields[2]) == 1;
		boolean selected = Integer.parseInt(fields[3]) == 1;
		ResourceAnswer resourceAnswer = new ResourceAnswer(correct, resId);
		resourceAnswer.setSelected(selected);
		return resourceAnswer;
	}

	/**
	 * @see answer.Answer#getText(android.content.Context)
	 */
	@Override
	public String getText(Context context) {
		// Any failure looking up the resource, such as an unknown id, is logged and turns into an
		// empty string instead of propagating.
		try {
			return context.getString(resourceId);
		} 
		catch(Exception e) {
			Log.e(TAG, "Resource not found : " + resourceId);
			return "";
		}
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
		ResourceAnswer other = (ResourceAnswer) obj;
		if (correct != other.correct) {
			return false;
		} else if (resourceId != other.getResourceId()) {
			return false;
		}
		return true;
	}
	
	public String encode() {
		return new StringBuffer()
			.append(getClass().getSimpleName())
			.append("§")
			.append(resourceId)
			.append("§")
			.append(isCorrect() ? 1 : 0)
			.append("§")
			.append(isSelected() ? 1 : 0)
		.toString();
	}

	public int getResourceId() {
		return resourceId;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode uses; only correct and resourceId feed the
		// hash, matching the fields equals compares.
		result = prime * result + (correct ? 1231 : 1237);
		result = prime * result + resourceId;
		return result;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "[" + getClass().getSimpleName() 
					+ ";resourceId=" + resourceId 
					+ ";correct=" + correct
					+ ";user=" + selected 
				+ "]";
	}

}
