/*
 * Fixed integer identifiers kept as named constants, so other code refers to them by name.
 */
package app.resources2;

public abstract class AttrIds {
    public static final int attrIconSize = 2130771996;
    public static final int attrPadding = 2130771997;
    public static final int attrTextColor = 2130771998;
    public static final int attrTextSize = 2130771999;
}
