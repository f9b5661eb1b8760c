/*
 * Runnable that shows the handler's dialog; it reads the dialog field when run rather than when
 * built, and does nothing if that field is null.
 */
package app.inappbrowser;

import android.app.Dialog;

import com.sc.feature_webview.jshandler.in_app_browser.InAppBrowserHandler;

public final class ShowDialogTask implements Runnable {
    public final InAppBrowserHandler browser;

    public ShowDialogTask(InAppBrowserHandler inAppBrowserHandler) {
        this.browser = inAppBrowserHandler;
    }

    @Override
    public final void run() {
        InAppBrowserHandler inAppBrowserHandler = this.browser;
        Dialog dialog = inAppBrowserHandler.dialog;
        if (dialog != null) {
            dialog.show();
        }
    }
}
