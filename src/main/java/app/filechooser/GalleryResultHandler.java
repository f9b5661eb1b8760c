/*
 * Delivers the URI chosen in a gallery or document picker to the manager's result callback, or
 * null when the picker ends without success.
 */
package app.filechooser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.sc.securewebview.util.FileSystemManagerImpl;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryResultHandler implements ActivityResultCallback<ActivityResult> {
    public final FileSystemManagerImpl manager;

    public GalleryResultHandler(FileSystemManagerImpl fileSystemManagerImpl) {
        this.manager = fileSystemManagerImpl;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult activityResult) {
        final FileSystemManagerImpl fileSystemManagerImpl = this.manager;
        Intrinsics.checkNotNullParameter(fileSystemManagerImpl, "this$0");
        // The chosen item comes back as the data URI of
        // the returned intent.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent resultData = activityResult.getData();
            // If the intent or its URI is missing, null is reported, so a caller waiting on the
            // callback still gets an answer.
            if (resultData != null) {
                Uri uri = resultData.getData();
                if (uri != null) {
                    fileSystemManagerImpl.getCallback().invoke(uri);
                } else {
                    fileSystemManagerImpl.getCallback().invoke(null);
                }
            } else {
                fileSystemManagerImpl.getCallback().invoke(null);
            }
        } else if (activityResult.getResultCode() != Activity.RESULT_OK) {
            fileSystemManagerImpl.getCallback().invoke(null);
        }
    }
}
