/*
 * Holds two constant int arrays of attribute identifiers that other code looks up. Entries are
 * read by position, so their order is part of the data.
 */
package app.data;

public abstract class AttributeIds {

    /**
     * Ten entries in ascending numeric order.
     */
    public static final int[] FIRST_ATTRS = {
            16842960,
            2130903151,
            2130903152,
            2130903153,
            2130903154,
            2130903155,
            2130903156,
            2130903157,
            2130903158,
            2130903159
    };

    /**
     * Eighteen entries in ascending numeric order.
     */
    public static final int[] SECOND_ATTRS = {
            2130903351,
            2130903352,
            2130903353,
            2130903354,
            2130903595,
            2130903598,
            2130903599,
            2130903943,
            2130903944,
            2130903945,
            2130903947,
            2130903948,
            2130904006,
            2130904007,
            2130904139,
            2130904181,
            2130904191,
            2130904274
    };
}
