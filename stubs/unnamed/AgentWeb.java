package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the AgentWeb web-view library, which no registry here serves: a web page inside a
 * container view, built with the chain with(activity), then the Builder's steps, ending in
 * go(url), which loads the page.
 */
public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Goes back in the page's history; false when there is nothing to go back to.
     */
    public boolean back() {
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
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private WebView webView;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The container the web view is added to.
         */
        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * Keeps the default look; nothing to set.
         */
        public Builder useDefaults() {
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            viewClient = client;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        /**
         * Creates the web view in the container.
         */
        public Builder createAgentWeb() {
            webView = new WebView(activity);
            parent.addView(webView, layoutParams);
            return this;
        }

        /**
         * Applies the clients and settings. Under STRICT_CHECK the page may not read local files.
         */
        public Builder ready() {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(securityType != SecurityType.STRICT_CHECK);
            webView.setWebChromeClient(chromeClient);
            webView.setWebViewClient(viewClient);
            return this;
        }

        public AgentWeb go(String url) {
            webView.loadUrl(url);
            return new AgentWeb(webView);
        }
    }
}
