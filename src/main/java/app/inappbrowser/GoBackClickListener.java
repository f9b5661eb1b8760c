/*
 * Click listener that moves the handler's web view back one history entry, doing nothing when
 * there is no web view.
 */
package app.inappbrowser;

import android.view.View;
import android.webkit.WebView;

import com.sc.feature_webview.jshandler.in_app_browser.InAppBrowserHandler;

public final class GoBackClickListener implements View.OnClickListener {
    public final InAppBrowserHandler browser;

    public GoBackClickListener(InAppBrowserHandler inAppBrowserHandler) {
        this.browser = inAppBrowserHandler;
    }

    @Override
    public final void onClick(View view) {
        InAppBrowserHandler inAppBrowserHandler = this.browser;
        InAppBrowserHandler.Companion companion = InAppBrowserHandler.Companion;
        WebView webView = inAppBrowserHandler.webView;
        // canGoBack is checked first so a click at the start of history is a no-op.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }
}
