/*
 * Appends each part's getName result, in array order, to one string, and any part's exception
 * stops the join and passes out. toString gives the same text through SafeText, so a checked
 * failure comes out wrapped in a RuntimeException.
 */
package texts;

import app.functions.ThrowingStringSupplier;

/**
 * The parts' texts one after the other.
 */
public final class ConcatText implements ThrowingStringSupplier {

    private final ThrowingStringSupplier[] parts;

    public ConcatText(final ThrowingStringSupplier... parts) {
        this.parts = parts;
    }

    @Override
    public String getName() throws Exception {
        StringBuilder text = new StringBuilder();
        for (ThrowingStringSupplier part : parts) {
            text.append(part.getName());
        }
        return text.toString();
    }

    @Override
    public String toString() {
        return new SafeText(this).asString();
    }
}
