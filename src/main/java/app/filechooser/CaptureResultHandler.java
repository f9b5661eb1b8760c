/*
 * Delivers the outcome of a camera capture to the manager's result callback. On success it passes
 * the URI the manager stored before the capture; on any other result it passes null.
 */
package app.filechooser;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.sc.securewebview.util.FileSystemManagerImpl;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureResultHandler implements ActivityResultCallback<ActivityResult> {
    public final FileSystemManagerImpl manager;

    public CaptureResultHandler(FileSystemManagerImpl fileSystemManagerImpl) {
        this.manager = fileSystemManagerImpl;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult activityResult) {
        final FileSystemManagerImpl fileSystemManagerImpl = this.manager;
        Intrinsics.checkNotNullParameter(fileSystemManagerImpl, "this$0");
        // The capture writes to captureUri rather than
        // returning data, so that field must be set before the capture is launched.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Uri uri = fileSystemManagerImpl.getCameraUri();
            // If captureUri is null, a successful capture reports nothing at all, not even null.
            if (uri != null) {
                fileSystemManagerImpl.getCallback().invoke(uri);
            }
        } else if (activityResult.getResultCode() != Activity.RESULT_OK) {
            fileSystemManagerImpl.getCallback().invoke(null);
        }
    }
}
