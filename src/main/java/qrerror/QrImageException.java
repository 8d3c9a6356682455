package qrerror;

/**
 * Unchecked failure to build a QR image, wrapping the encoder's exception.
 */
public class QrImageException extends RuntimeException {

    public QrImageException(String message, Throwable cause) {
        super(message, cause);
    }
}
