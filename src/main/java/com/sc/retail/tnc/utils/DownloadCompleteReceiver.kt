/*
 * Handles one download-complete broadcast by resolving the finished file's URI and passing it to
 * the callback.
 */
package com.sc.retail.tnc.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import eqwhbtf.an_2
import com.sc.retail.logger.Logger

class DownloadCompleteReceiver(
    private val currentContext: Context,
    private val downLoadId: Long,
    private val callBack: (Uri) -> Unit,
    private val dm: DownloadManager
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Unregisters on the first broadcast, whatever its ID, so only one broadcast is handled.
        currentContext.unregisterReceiver(this)
        intent?.let {
            // A missing ID extra reads as -1.
            val downloadId = intent.getLongExtra(an_2.a(17875), -1)
            if (downLoadId == downloadId) {
                try {
                    val download = dm.getUriForDownloadedFile(downLoadId)
                    callBack(download)
                } catch (e: Exception) {
                    // On failure the callback is not called; only a log entry is written.
                    Logger.log(an_2.a(17877))
                }
            }
        }

    }
}
