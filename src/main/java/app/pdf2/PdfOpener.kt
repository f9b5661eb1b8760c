/*
 * Opens a PDF file in an app that handles PDF viewing, launched from the activity that the
 * ActivityProvider reports as current. The file path is turned into a content URI through the
 * app's FileProvider, and the viewer is granted read access to that URI.
 */
package app.pdf2

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.i18n.Translator
import app.localization.AppConfig2
import app.session2.SessionManager
import com.sc.core_utils.ActivityProvider
import com.sc.feature_profile.ui.profile.estatement.DownloadReceiver
import com.sc.ui_components.dialog.DialogManager
import java.io.File

class PdfOpener(
    private val context: Context,
    private val authProvider: SessionManager,
    private val configService: AppConfig2,
    downloadReceiver: DownloadReceiver,
    private val dialogViewModel: DialogManager,
    private val translations: Translator,
    private val activityProvider: ActivityProvider
) {

    init {
        // Initialize DownloadManager
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    fun openPdf(pdfFilePath: String) {
        val currentActivity = activityProvider.currentActivity
        // With no current activity the call returns without starting anything.
        if (currentActivity != null) {
            val i = Intent(Intent.ACTION_VIEW)
            val app_file_path = File(pdfFilePath)
            try {
                // The authority is the package name plus ".fileprovider" and must match the app's
                // declared provider; getUriForFile throws if the file lies outside the provider's
                // configured paths.
                val photoURI: Uri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider",
                    app_file_path
                )
                i.setDataAndType(photoURI, "application/pdf")
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // If no installed app handles PDFs, startActivity throws and the catch below takes
                // it.
                currentActivity.startActivity(i)
            } catch (e: Exception) {
                // Failures while opening the file are ignored
            }

        }
    }
}
