package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web page's client: links open inside the same web view.
 */
public class b11 extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
