/*
 * Launches the system camera so that it writes a full-size photo into a JPEG file with a
 * timestamped name under the app's internal files directory, handing the camera app a FileProvider
 * URI for that file. When the result comes back, the photo is read from the same file.
 * dispatchTakePictureIntent and onActivityResult share currentPhotoPath, so both calls must go to
 * the same instance, and the path always refers to the most recent dispatch.
 */
package com.zennotor.vcc.android.helpers.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import timber.log.Timber
import com.zennotor.vcc.android.events.files.CustomerFileEvent
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

@Suppress("DEPRECATION")
class PhotoTaker(private val context: Context) {
    companion object {
        @JvmField
        var REQUEST_IMAGE_CAPTURE = 3334
    }

    /**
     * Set only by createImageFile, and overwritten on each dispatch; onActivityResult opens
     * whatever path it holds at that moment.
     */
    private var currentPhotoPath: String = ""

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = context.filesDir
        // Remember the path so the result can be read back in onActivityResult
        return File(storageDir, imageFileName + ".jpg").also { file ->
            currentPhotoPath = file.absolutePath
        }
    }

    fun dispatchTakePictureIntent(activity: Activity) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val packageManager = context.packageManager
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            val photoFile: File? = try {
                // If the file cannot be created, the error is logged and no camera activity is
                // started, with no message shown to the user.
                createImageFile()
            } catch (ex: IOException) {
                Timber.e(ex, "Error while creating file to take photo")
                null
            }
            // Continue only if the File was successfully created
            photoFile?.let { file ->
                val photoURI: Uri =
                    FileProvider.getUriForFile(
                        context, DeviceInfoHelper.getFileProviderAuthorities(),
                        file
                    )
                // With EXTRA_OUTPUT the camera app writes the full image into this file instead of
                // returning a thumbnail in the result Intent, which is why onActivityResult never
                // looks at result data.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                activity.startActivityForResult(
                    takePictureIntent,
                    REQUEST_IMAGE_CAPTURE
                )
            }
        } else {
            // Shown only when no installed activity resolves ACTION_IMAGE_CAPTURE.
            Toast.makeText(
                context, "Could not find any application to take photo",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    @Suppress("DEPRECATION")
    fun onActivityResult(requestCode: Int, resultCode: Int): CustomerFileEvent? {
        // Any other request code, or a cancelled or failed capture, yields null.
        return if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            val uri = Uri.fromFile(File(currentPhotoPath))
            // The cast relies on openInputStream returning a FileInputStream for a file URI; the
            // stream stays open and is handed to the event.
            val fis = context.contentResolver.openInputStream(uri) as FileInputStream
            CustomerFileEvent(Uri.EMPTY, fis, "", "", true)
        } else null
    }
}
