/*
 * Turns a content Uri into a file path, opens that file read-only and hands the descriptor to
 * PdfPreviewTask on the UI thread. Whatever happens, it then queues the handler's finishLoading
 * step on the UI thread, after the preview task when one was posted. Failures are logged through
 * the handler's analytics logger instead of being thrown.
 */
package app.result;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.fragment.app.FragmentActivity;

import com.sc.feature_webview.jshandler.safari_view_controller.SafariControllerHandler;
import com.sc.feature_webview.ui.base.CordovaBaseFragment;

import app.analytics.AnalyticsLogger;

import app.camera.UriUtils;

import java.io.File;

public final class PdfLoadTask implements Runnable {
    @Override
    public final void run() {
        Uri uri = this.uri;
        SafariControllerHandler handler = this.handler;
        FragmentActivity activity = this.activity;
        String url = this.url;
        CordovaBaseFragment fragment = this.fragment;

        try {
            Context context = handler.getBridgeInterface().getContext();
            String filePath = UriUtils.INSTANCE.getPath(context, uri);
            // A null path means nothing is opened or shown; only the finally step runs.
            if (filePath != null) {
                ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
                activity.runOnUiThread(new PdfPreviewTask(descriptor, url, activity));
            }
        } catch (Exception e) {
            handler.getFmDependency().logException(e);
        } finally {
            // Being in finally means a failed open or a null path still reaches finishLoading.
            activity.runOnUiThread(() -> SafariControllerHandler.Companion.finishLoading(fragment, handler));
        }

    }

    public PdfLoadTask(Uri uri, SafariControllerHandler handler, FragmentActivity activity, String url, CordovaBaseFragment fragment) {

        this.uri = uri;
        this.handler = handler;
        this.activity = activity;
        this.url = url;
        this.fragment = fragment;
    }

    public final Uri uri;
    public final SafariControllerHandler handler;
    public final FragmentActivity activity;
    public final String url;
    public final CordovaBaseFragment fragment;
}
