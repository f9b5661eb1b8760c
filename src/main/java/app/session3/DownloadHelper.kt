/*
 * Hands a file URL to the system DownloadManager, which saves it under the public Downloads
 * directory and shows a notification that stays visible after completion.
 */
package app.session3

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import java.io.File
import org.koin.core.component.KoinComponent

class DownloadHelper(private val context: Context) : KoinComponent {

   fun enqueueDownload(fileUrl: String) {
        // The name is the last path segment, so docs/report.pdf gives report.pdf, used as the
        // title, the description and the destination file name.
        val fileName = File(fileUrl).name

        val request = DownloadManager.Request(Uri.parse(fileUrl))
            .setTitle(fileName)
            .setDescription("Downloading $fileName...")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                File(fileUrl).name
            )
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }
}
