/*
 * Opens a saved PDF in an external viewer and writes Base64 encoded statement data into the app's
 * own Downloads folder. saveBase64ToFile writes on a background coroutine and returns before the
 * file exists, so callers must not open the path straight after calling it. Both methods catch
 * their own exceptions and only print them, so neither reports failure to the caller.
 */
package com.welnozo.estatement.ui.profile.estatement

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Base64
import app.i18n.Translator
import com.sc.core_utils.ActivityProvider
import com.sc.ui_components.dialog.DialogManager
import com.welnozo.estatement.download.DownloadReceiver
import sdk.LanguageHolder
import app.auth.session.CslSessionManager
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StatementDownloadManager(
    val context: Context,
    private val cslSessionManager: CslSessionManager,
    val receiver: DownloadReceiver,
    private val dialogViewModel: DialogManager,
    private val translations: Translator,
    activityProvider: ActivityProvider
) {

    val systemDownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    val broadcastPermission =
        "android.permission.SEND_DOWNLOAD_COMPLETED_INTENTS"
    // Function to open the PDF using an Intent
    fun openPdf(path: String) {
        try {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val sdkContext = LanguageHolder.context
                ?: throw IllegalStateException("SDK not initialized, Context must be set!")
            sdkContext.startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The target is the app's external files Downloads directory, so no storage permission is
     * needed. The path is resolved on the caller's thread, and decoding and writing run on
     * Dispatchers.IO. An invalid Base64 string or a write error is caught and printed, leaving no
     * file or a partial one.
     */
    fun saveBase64ToFile(base64Data: String, fileName: String) {
        val storage = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val pathToSave = File(storage, fileName).absolutePath
        CoroutineScope(Dispatchers.IO).launch {
            // Decode the Base64 string into byte array
            try {
                val decodedBytes = Base64.decode(base64Data, Base64.DEFAULT)

                // save to file
                FileOutputStream(pathToSave).use { outputStream ->
                    outputStream.write(decodedBytes)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
