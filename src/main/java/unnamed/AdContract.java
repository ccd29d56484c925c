/*
 * An ad that can be checked for readiness and shown inside a view group.
 */
package unnamed;

import android.view.ViewGroup;

public interface AdContract {

    void showAd(ViewGroup viewGroup);

    boolean isReady();
}
