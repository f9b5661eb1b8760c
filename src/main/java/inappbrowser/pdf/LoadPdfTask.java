/*
 * Resolves the uri to a file path, opens that file read-only and posts a ShowPdfPreviewTask.
 * Whatever happens, it then posts the handler's load-finished callback, and both reach the UI
 * through activity.runOnUiThread.
 */
package inappbrowser.pdf;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsLogger;
import app.camera.UriUtils;

import com.sc.feature_ember.jshandler.in_app_browser.InAppBrowserSupportPDFHandler;
import com.sc.feature_webview.ui.base.CordovaBaseFragment;

import java.io.File;

public final class LoadPdfTask implements Runnable {
    public final Uri uri;
    public final FragmentActivity activity;
    public final InAppBrowserSupportPDFHandler handler;
    public final String url;
    public final CordovaBaseFragment fragment;

    public LoadPdfTask(Uri uri, FragmentActivity fragmentActivity, InAppBrowserSupportPDFHandler inAppBrowserPdfHandler, String url, CordovaBaseFragment cordovaBaseFragment) {
        this.uri = uri;
        this.activity = fragmentActivity;
        this.handler = inAppBrowserPdfHandler;
        this.url = url;
        this.fragment = cordovaBaseFragment;
    }

    // Opens the file behind the uri and shows it in the preview; the handler is always called back on the UI thread.
    @Override
    public final void run() {
        // Any exception from path lookup or opening is logged through the AnalyticsLogger held by
        // handler.logger and is not rethrown.
        try {
            String path = UriUtils.INSTANCE.getPath(activity, uri);
            if (path != null) {
                // The read-only descriptor passes to ShowPdfPreviewTask, and run itself never
                // closes it.
                ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
                activity.runOnUiThread(new ShowPdfPreviewTask(handler, fileDescriptor, url, activity));
            }
        } catch (Exception e) {
            handler.getLogger().logException(e);
        } finally {
            // Because it sits in finally, this runs after success, after a null path and after a
            // logged exception. When run off the UI thread, it is queued behind the preview task.
            activity.runOnUiThread(() -> handler.hideLoadingSafely(handler, fragment));
        }
    }
}
