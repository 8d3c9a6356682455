package split;

/**
 * Splits text on a fixed separator (text.Splitters keeps one for a single space).
 */
public final class Splitter {
    private final String separator;

    public Splitter(String separator) {
        this.separator = separator;
    }
}
