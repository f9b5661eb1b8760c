/*
 * Runnable that hides the handler's dialog, reading the field at run time; Dialog.hide keeps the
 * dialog for showing again, unlike dismiss, and a null field means nothing happens.
 */
package app.inappbrowser;

import android.app.Dialog;

import com.sc.feature_webview.jshandler.in_app_browser.InAppBrowserHandler;

public final class HideDialogTask implements Runnable {
    public final InAppBrowserHandler browser;

    public HideDialogTask(InAppBrowserHandler inAppBrowserHandler) {
        this.browser = inAppBrowserHandler;
    }

    @Override
    public final void run() {
        InAppBrowserHandler inAppBrowserHandler = this.browser;
        Dialog dialog = inAppBrowserHandler.dialog;
        if (dialog != null) {
            dialog.hide();
        }
    }
}
