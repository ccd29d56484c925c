package unnamed;

import android.webkit.WebViewClient;

/**
 * The web page's client: links open inside the same web view.
 */
public class b11 extends WebViewClient {
}
