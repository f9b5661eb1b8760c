/*
 * Acts on a multi-permission request result by starting the file action the permission was
 * requested for. Each granted storage-read entry resumes the operation stored in the file
 * manager's operationLiveData: the gallery picker, or the file picker with its MIME type. A
 * granted camera entry launches the camera. Denied entries and other permissions do nothing.
 */
package app.platform

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.sc.core_logger.Logger
import com.sc.securewebview.util.FileOperation
import com.sc.util.FileSystemManagerImpl

internal class PermissionResultHandler(
    private val fragment: Fragment, private val fileManager: FileSystemManagerImpl
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // requireContext throws when the fragment is detached, so this result must arrive while
        // the fragment is attached.
        val context = fragment.requireContext()
        result.forEach { entry ->
            Logger.debug(
                "FileSystemManagerImpl==>permission key:${entry.key}, value:${entry.value}, configFlow:${fileManager.operationLiveData.value}"
            )
            when (entry.key) {
                Manifest.permission.READ_EXTERNAL_STORAGE -> {
                    if (entry.value) {
                        fileManager.operationLiveData.value?.let { config ->
                            when (config.fileOperation) {
                                FileOperation.GALLERY -> fileManager.launchGalleryPicker()
                                FileOperation.FILE_LIBRARY -> fileManager.launchFilePicker(config.fileMimeType)
                                else -> {}
                            }
                        }
                    }
                }
                Manifest.permission.CAMERA -> if (entry.value) {
                    fileManager.launchCamera(context, false)
                }
                else -> {}
            }
        }
    }
}
