package app.tracking;

/**
 * Receives a list of results.
 */
public interface ResultsListener
{
	/**
	 * The list is raw, so element types are unchecked at compile time and receivers must cast each
	 * item.
	 */
	public void onResults(java.util.List results);
}
