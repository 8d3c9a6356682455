/*
 * Formats anew on each getName call with String.format in the default locale, and toString returns
 * the same string. A bad format, or arguments that don't fit it, throw the formatter's unchecked
 * exception.
 */
package texts;

import app.functions.ThrowingStringSupplier;

/**
 * The arguments put into the format, as String.format does.
 */
public final class FormatText implements ThrowingStringSupplier {

    private final String format;
    private final Object[] args;

    public FormatText(final String format, final Object... args) {
        this.format = format;
        this.args = args;
    }

    @Override
    public String getName() {
        return String.format(format, args);
    }

    @Override
    public String toString() {
        return getName();
    }
}
