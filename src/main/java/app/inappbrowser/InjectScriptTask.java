/*
 * Runnable that evaluates the stored script in the handler's web view, skipping it when the web
 * view is null.
 */
package app.inappbrowser;

import android.webkit.WebView;

import com.sc.feature_webview.jshandler.in_app_browser.InAppBrowserHandler;

public final class InjectScriptTask implements Runnable {
    public final InAppBrowserHandler browser;
    public final String script;

    public InjectScriptTask(InAppBrowserHandler inAppBrowserHandler, String script) {
        this.browser = inAppBrowserHandler;
        this.script = script;
    }

    @Override
    public final void run() {
        InAppBrowserHandler inAppBrowserHandler = this.browser;
        String script = this.script;
        WebView webView = inAppBrowserHandler.webView;
        if (webView != null) {
            // The null callback means the script's result value is discarded.
            webView.evaluateJavascript(script, null);
        }
    }
}
