package errors;

/**
 * A case the renderer does not handle.
 */
public class RenderException extends RuntimeException {
}
