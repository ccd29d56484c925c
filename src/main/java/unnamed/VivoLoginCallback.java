/*
 * Login outcome with one success and one failure method, neither of which carries data.
 */
package unnamed;

public interface VivoLoginCallback {

    void onFailure();

    void onSuccess();
}
