/*
 * Declares three static final int view identifiers as compile-time constants.
 */
package app.resources4;

public abstract class ViewResources {
	public final static int viewIdA = 2131361794;
	public final static int viewIdB = 2131361833;
	public final static int viewIdC = 2131361847;
}
