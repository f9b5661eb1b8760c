/*
 * Shows a PdfPreviewDialogFragment for an already opened file descriptor and its url, tagged
 * "PdfPreview" in the activity's support fragment manager. Any throwable from creating or showing
 * the dialog is caught and wrapped in a Result that is not kept, so errors stop here.
 */
package app.result;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

import androidx.fragment.app.FragmentActivity;

import kotlin.ResultKt;

import pdfpreview.PdfPreviewDialogFragment;

public final class PdfPreviewTask implements Runnable {

    @Override
    public final void run() {
        ParcelFileDescriptor descriptor = this.descriptor;
        String url = this.url;
        FragmentActivity activity = this.activity;
        try {
            // The descriptor passes on to the dialog; this task closes it only if the dialog cannot be shown.
            new PdfPreviewDialogFragment(descriptor, url).show(activity.getSupportFragmentManager(), "PdfPreview");
        } catch (Throwable e) {
            ResultKt.createFailure(e);
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    public PdfPreviewTask(ParcelFileDescriptor descriptor, String url, FragmentActivity activity) {

        this.descriptor = descriptor;
        this.url = url;
        this.activity = activity;
    }

    public final ParcelFileDescriptor descriptor;

    public final String url;

    public final FragmentActivity activity;
}
