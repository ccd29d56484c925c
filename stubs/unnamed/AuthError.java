package unnamed;

/**
 * Stand-in for the WeChat sign-in's error.
 */
public class AuthError {
}
