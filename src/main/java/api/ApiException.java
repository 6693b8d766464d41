package api;

/**
 * Thrown by ApiClient for a response whose code falls outside 200–299. The message is the HTTP
 * reason phrase; body is the response text, or null when the response had none.
 */
public final class ApiException extends RuntimeException {
    public final int code;
    public final String body;

    public ApiException(int code, String message, String body) {
        super(message);
        this.code = code;
        this.body = body;
    }

    /** The screens' name for code. */
    public int getStatusCode() {
        return code;
    }
}
