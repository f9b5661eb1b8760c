/*
 * Queues a URL download with the system DownloadManager into the public Downloads folder, then
 * listens for its completion broadcast. download builds the request, gets the service, enqueues
 * it, and hands the download id, callback and manager to a DownloadCompleteReceiver.
 */
package pdf.download

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import com.sc.retail.tnc.utils.DownloadCompleteReceiver
import com.sc.retail.logger.Logger
import java.io.File

class PdfDownloader {

    fun download(context: Context, url: String, fileName: String?, function: (Uri) -> Unit) {
        val downloadId: Long?
        val downloadManager: DownloadManager
        val file = File(url)
        // Without fileName, the last path segment of url is used, so a url ending in
        // /docs/terms.pdf gives terms.pdf; the same name titles the notification and names the
        // saved file.
        val name = fileName ?: file.name

        val downloadRequest = DownloadManager.Request(Uri.parse(url))
            .setTitle(name)
            .setDescription("Download TNC")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(true) // Allow over metered connections (e.g., cellular)
            .setAllowedOverRoaming(true)
        downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)


        // If getting the service or enqueueing fails, the error is logged and the method returns
        // without registering a receiver, so the callback is never reached.
        try {
            downloadManager = (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        } catch (t: Throwable) {
            Logger.logd(t.message ?: "get DOWNLOAD_SERVICE fail", t)
            return
        }

        try {
            downloadId = downloadManager.enqueue(downloadRequest)
        } catch (t: Throwable) {
            Logger.logd(t.message ?: "download manager enqueue fail", t)
            return
        }

        downloadId?.let {
            // Only senders holding SEND_DOWNLOAD_COMPLETED_INTENTS can deliver, and
            // RECEIVER_EXPORTED lets broadcasts from outside the app arrive.
            ContextCompat.registerReceiver(
                context,
                DownloadCompleteReceiver(context, it, function, downloadManager),
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                "android.permission.SEND_DOWNLOAD_COMPLETED_INTENTS", null, ContextCompat.RECEIVER_EXPORTED
            )
        }

    }

    companion object
}
