/*
 * Fixed integer identifiers exposed as named constants.
 */
package app.resources2;

public abstract class ColorIds {
    public static final int colorAccent = 2131099742;
    public static final int colorPrimary = 2131099743;
}
