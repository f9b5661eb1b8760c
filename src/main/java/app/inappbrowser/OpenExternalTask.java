/*
 * Runnable that launches the stored intent from the host fragment of the handler's bridge, turning
 * any failure into a logged exception instead of a crash.
 */
package app.inappbrowser;

import android.content.Intent;

import app.analytics.AnalyticsLogger;

import com.sc.feature_webview.jshandler.in_app_browser.InAppBrowserHandler;


public final class OpenExternalTask implements Runnable {
    public final InAppBrowserHandler browser;
    public final Intent intent;
    public final String url;

    public OpenExternalTask(InAppBrowserHandler inAppBrowserHandler, Intent intent, String url) {
        this.browser = inAppBrowserHandler;
        this.intent = intent;
        this.url = url;
    }

    @Override
    public final void run() {
        InAppBrowserHandler inAppBrowserHandler = this.browser;
        Intent intent = this.intent;
        String url = this.url;
        try {
            // Every Exception is caught, not only a missing target activity, and the logged
            // exception's message is built from a fixed prefix and the url.
            inAppBrowserHandler.bridge.getHostFragment().startActivity(intent);
        } catch (Exception unused) {
            inAppBrowserHandler.getLogger().logException(new Exception("InAppBrowserHandler:openExternal crashed:" + url));
        }
    }
}
