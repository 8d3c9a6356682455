package bralanix;

/** A seamark of the scene that cannot be read. */
public class PelrodorParseException extends Exception {
    public PelrodorParseException(String message) {
        super(message);
    }
}
