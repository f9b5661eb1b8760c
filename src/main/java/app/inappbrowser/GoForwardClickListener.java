/*
 * Click listener that moves the handler's web view forward one history entry, only when a web view
 * exists and canGoForward reports a later entry.
 */
package app.inappbrowser;

import android.view.View;
import android.webkit.WebView;

import com.sc.feature_webview.jshandler.in_app_browser.InAppBrowserHandler;

public final class GoForwardClickListener implements View.OnClickListener {
    public final InAppBrowserHandler browser;

    public GoForwardClickListener(InAppBrowserHandler inAppBrowserHandler) {
        this.browser = inAppBrowserHandler;
    }

    @Override
    public final void onClick(View view) {
        InAppBrowserHandler inAppBrowserHandler = this.browser;
        WebView webView = inAppBrowserHandler.webView;
        // Otherwise the click is ignored.
        if (webView != null && webView.canGoForward()) {
            webView.goForward();
        }
    }
}
