package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page inside a container view, built with the chain 〇O〇(activity), then the Builder's
 * steps, ending in 〇Ooo(url), which loads the page.
 */
public class u3007u3007O {

    public enum u3007O {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView webView;

    private u3007u3007O(WebView webView) {
        this.webView = webView;
    }

    public static Builder 〇O〇(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Goes back in the page's history; false when there is nothing to go back to.
     */
    public boolean 〇O8() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class Builder {

        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebChromeClient chromeClient;
        private WebViewClient viewClient;
        private u3007O securityType = u3007O.DEFAULT_CHECK;
        private WebView webView;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The container the web view is added to.
         */
        public Builder O〇o88O0(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * Keeps the default look; nothing to set.
         */
        public Builder 〇O8() {
            return this;
        }

        public Builder O〇o8ooOo〇(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public Builder 〇O8O00oo〇(WebViewClient client) {
            viewClient = client;
            return this;
        }

        public Builder o0o8〇(u3007O type) {
            securityType = type;
            return this;
        }

        /**
         * Creates the web view in the container.
         */
        public Builder Oo0() {
            webView = new WebView(activity);
            parent.addView(webView, layoutParams);
            return this;
        }

        /**
         * Applies the clients and settings. Under STRICT_CHECK the page may not read local files.
         */
        public Builder 〇oO() {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(securityType != u3007O.STRICT_CHECK);
            webView.setWebChromeClient(chromeClient);
            webView.setWebViewClient(viewClient);
            return this;
        }

        public u3007u3007O 〇Ooo(String url) {
            webView.loadUrl(url);
            return new u3007u3007O(webView);
        }
    }
}
