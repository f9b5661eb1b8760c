/*
 * Click listener that ignores which view was clicked and asks the handler to close its dialog
 * through dismissDialog.
 */
package app.inappbrowser;

import android.view.View;

import com.sc.feature_webview.jshandler.in_app_browser.InAppBrowserHandler;

public final class CloseClickListener implements View.OnClickListener {
    public final InAppBrowserHandler browser;

    public CloseClickListener(InAppBrowserHandler inAppBrowserHandler) {
        this.browser = inAppBrowserHandler;
    }

    @Override
    public final void onClick(View view) {
        InAppBrowserHandler inAppBrowserHandler = this.browser;
        inAppBrowserHandler.dismissDialog();
    }
}
