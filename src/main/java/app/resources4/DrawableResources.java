/*
 * Declares four static final int drawable identifiers for boats as compile-time constants.
 */
package app.resources4;

public abstract class DrawableResources {
	public final static int drawableBoatA = 2130837538;
	public final static int drawableBoatB = 2130837539;
	public final static int drawableBoatC = 2130837540;
	public final static int drawableBoatD = 2130837541;
}
