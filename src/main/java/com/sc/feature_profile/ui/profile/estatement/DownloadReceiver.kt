/*
 * Routes download-finished broadcasts to a listener registered for the download id each one
 * carries, then reports success or failure from the status that the download manager gives for
 * that id. Callers must set the manager and register a listener before the broadcast arrives. If
 * either is missing, the broadcast is ignored and any registered listener stays in the map.
 */
package com.sc.feature_profile.ui.profile.estatement

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_utils.NoCoverageGenerated
import crypto.StringLookup
import app.pdf2.DownloadListener2 as DownloadListener
import logging.Logger2 as Logger

@StabilityInferred(parameters = 0)
class DownloadReceiver : BroadcastReceiver() {
    private var downloadManager: DownloadManager? = null
    /**
     * Maps each download id to its single listener.
     */
    private var downloadCallbacks = mutableMapOf<Long, DownloadListener>()


    fun setDownloadManager(downloadManager: DownloadManager) {
        this.downloadManager = downloadManager
    }

    @NoCoverageGenerated
    fun addDownloadId(downloadId: Long, downloadCallback: DownloadListener) {
        // The first listener registered for an id is kept, and later ones for the same id are
        // dropped instead of replacing it.
        if (!downloadCallbacks.containsKey(downloadId)) {
            downloadCallbacks[downloadId] = downloadCallback
        }
    }

    @NoCoverageGenerated
    fun removeDownloadId(downloadId: Long) {
        if (downloadCallbacks.containsKey(downloadId)) {
            downloadCallbacks.remove(downloadId)
        }
    }

    @NoCoverageGenerated
    fun clearDownloadIdMap() {
        downloadCallbacks.clear()
    }

    @NoCoverageGenerated
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && intent.action == StringLookup.lookup(5042)) {
            // A missing id extra reads as -1, which finds no listener unless one was registered
            // under -1.
            val downloadId = intent.getLongExtra(StringLookup.lookup(5043), -1)

            val downloadCallback = downloadCallbacks[downloadId]

            downloadCallback?.let {
                downloadManager?.let {
                    val query = DownloadManager.Query().setFilterById(downloadId)
                    val cursor = it.query(query)
                    val downloadStatus = cursor.use {
                        if (cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndex(StringLookup.lookup(5044))) else -1
                    }

                    // Only the successful and failed statuses call the listener. Any other status
                    // calls nothing, yet the entry is still removed below.
                    when (downloadStatus) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            try {
                                downloadManager?.getUriForDownloadedFile(downloadId)
                            } catch (e: Exception) {
                                Logger.log(StringLookup.lookup(5045))
                            }
                            downloadCallback.onDownloadSuccess()
                        }

                        DownloadManager.STATUS_FAILED -> {
                            downloadCallback.onDownloadFailure()
                        }
                    }
                    // Removing the entry after the status is read means each registered id is
                    // handled by at most one broadcast.
                    downloadCallbacks.remove(downloadId)
                }
            }
        }
    }
}
