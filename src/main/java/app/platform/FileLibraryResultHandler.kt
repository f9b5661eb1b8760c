/*
 * Takes a file-library pick result and passes it, with the file manager, to
 * FileSystemManagerImpl.handleActivityResult tagged ActivityResultType.FileLibrary.
 */
package app.platform

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.sc.util.ActivityResultType
import com.sc.util.FileSystemManagerImpl

internal class FileLibraryResultHandler(private val fileManager: FileSystemManagerImpl) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) =
        FileSystemManagerImpl.handleActivityResult(fileManager, result, ActivityResultType.FileLibrary)
}
