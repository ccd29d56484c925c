/*
 * Login result: a code string on success, or an AuthError on failure.
 */
package unnamed;

public interface WxLoginListener {

    void onSuccess(String code);

    void onError(AuthError authError);
}
