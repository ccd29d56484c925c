package unnamed;

import android.webkit.WebChromeClient;

/**
 * The web page's chrome client: the platform's default behaviour.
 */
public class n01 extends WebChromeClient {
}
