/*
 * Runnable that blanks the handler's web view and then reports an exit event through the handler's
 * callbackContext. When the web view is null, neither step runs and no callback is sent.
 */
package app.inappbrowser;

import android.webkit.WebView;

import com.sc.securewebview.jsbridge.CallBackFunction;
import com.sc.feature_webview.jshandler.in_app_browser.InAppBrowserHandler;
import com.sc.feature_webview.jshandler.in_app_browser.InAppBrowserHandler.PageFinishedClient;

import org.json.JSONObject;

import logging.Logger2;

import org.json.JSONException;

public final class CloseWebViewTask implements Runnable {
    public final InAppBrowserHandler browser;

    public CloseWebViewTask(InAppBrowserHandler inAppBrowserHandler) {
        this.browser = inAppBrowserHandler;
    }

    @Override
    public final void run() {
        InAppBrowserHandler inAppBrowserHandler = this.browser;
        WebView webView = inAppBrowserHandler.webView;
        if (webView != null) {
            // The new client is installed before loading about:blank so it is the one handling the
            // callbacks for that load.
            webView.setWebViewClient(new PageFinishedClient(inAppBrowserHandler));
            webView.loadUrl("about:blank");
            try {
                // Keeps the JSONException handler legal for the Java compiler.
                if (false) {
                    throw (JSONException) null;
                }
                // Builds {"type": "exit"} and passes it to the handler's callback; any
                // JSONException lands in the catch below and is only logged.
                JSONObject jsonObjectWrapper = new JSONObject();
                jsonObjectWrapper.put("type", "exit");
                CallBackFunction callBackFunction = inAppBrowserHandler.getCallback();
                callBackFunction.success(jsonObjectWrapper);
            } catch (JSONException unused) {
                Logger2.INSTANCE.log("Should never happen");
            }
        }
    }
}
