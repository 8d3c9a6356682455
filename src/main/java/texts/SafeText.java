package texts;

import app.functions.ThrowingStringSupplier;

/**
 * The text without checked exceptions: a checked failure comes out wrapped in a RuntimeException.
 */
public final class SafeText {

    private final ThrowingStringSupplier text;

    public SafeText(final ThrowingStringSupplier text) {
        this.text = text;
    }

    public String asString() {
        try {
            return text.getName();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
