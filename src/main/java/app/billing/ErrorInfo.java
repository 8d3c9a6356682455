/*
 * Holds an integer error code and a message, both fixed at construction.
 */
package app.billing;

public final class ErrorInfo {
    private final int code;
    private final String message;

    public ErrorInfo(int errorCode, String message) {
        this.code = errorCode;
        this.message = message;
    }
}
