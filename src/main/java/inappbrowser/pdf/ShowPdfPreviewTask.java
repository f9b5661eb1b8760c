/*
 * Runs on the UI thread after LoadPdfTask opens a file, showing a PdfPreviewDialogFragment for
 * that descriptor and url.
 */
package inappbrowser.pdf;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

import androidx.fragment.app.FragmentActivity;

import com.sc.feature_ember.jshandler.in_app_browser.InAppBrowserSupportPDFHandler;

import pdfpreview.PdfPreviewDialogFragment;

public final class ShowPdfPreviewTask implements Runnable {
    public final InAppBrowserSupportPDFHandler handler;
    public final ParcelFileDescriptor fileDescriptor;
    public final String url;
    public final FragmentActivity activity;

    public ShowPdfPreviewTask(InAppBrowserSupportPDFHandler inAppBrowserPdfHandler, ParcelFileDescriptor parcelFileDescriptor, String url, FragmentActivity fragmentActivity) {
        this.handler = inAppBrowserPdfHandler;
        this.fileDescriptor = parcelFileDescriptor;
        this.url = url;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        try {
            // The dialog is added through the activity's support fragment manager under the tag
            // "PdfPreview". The descriptor is handed to the dialog; this task closes it only if the
            // dialog cannot be shown.
            new PdfPreviewDialogFragment(fileDescriptor, url).show(activity.getSupportFragmentManager(), "PdfPreview");
        } catch (Throwable th) {
            // A failure to show the preview is swallowed.
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
