/*
 * Appending goes through StringBuilder.append(Object), so a null item shows as "null".
 */
package texts;

import app.functions.ThrowingStringSupplier;

/**
 * The items as strings, in order, with the delimiter between each two.
 */
public final class DelimitedText implements ThrowingStringSupplier {

    private final String delimiter;
    private final Iterable items;

    public DelimitedText(final String delimiter, final Iterable items) {
        this.delimiter = delimiter;
        this.items = items;
    }

    @Override
    public String getName() {
        StringBuilder text = new StringBuilder();
        // The first flag puts the delimiter only between items: a, b, c with "," give "a,b,c", one
        // item gives itself alone and no items give "".
        boolean first = true;
        for (Object item : items) {
            if (!first) text.append(delimiter);
            text.append(item);
            first = false;
        }
        return text.toString();
    }
}
