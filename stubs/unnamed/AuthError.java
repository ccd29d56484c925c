package unnamed;

/**
 * Stand-in for the WeChat sign-in's error.
 */
public class AuthError {

    public final int code;
    public final String message;

    public AuthError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
