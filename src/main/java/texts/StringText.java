package texts;

import app.functions.ThrowingStringSupplier;

/**
 * A text that is the given string.
 */
public final class StringText implements ThrowingStringSupplier {

    private final String text;

    public StringText(final String text) {
        this.text = text;
    }

    @Override
    public String getName() {
        return text;
    }
}
