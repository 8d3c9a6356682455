package quiz;

public class Explanation {

	
	private String label;
	private float score;
	private boolean consumed;

	private Explanation() {
	}

	public Explanation(String label, float score) {
		this();
		this.label = label;
		this.score = score;
	}
	

	/**
	 * Marks this explanation as consumed if its score is below the given score.
	 * @param bestScore
	 */
	public void markConsumedIfBelow(float bestScore) {
		// Resets consumed to false when the score is equal to or above bestScore, so an earlier
		// true value does not survive this call.
		setConsumed(this.score < bestScore);
	}


	public float getScore() {
		return score;
	}

	public String getLabel() {
		return label;
	}
	
	public boolean isConsumed() {
		return consumed;
	}

	public void setConsumed(boolean consumed) {
		this.consumed = consumed;
	}



	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "[" + "Explanation" 
				+ ";consumed=" + consumed
				+ ";score=" + score 
				+ ";label=" + label 
				+ "]";
	}

	
	
}
