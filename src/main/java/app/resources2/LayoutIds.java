/*
 * Fixed integer identifiers referenced by name, e.g. in onCreateViewHolder.
 */
package app.resources2;

public abstract class LayoutIds {
    public static final int layoutHeader = 2131492995;
    public static final int layoutItem = 2131493078;
}
