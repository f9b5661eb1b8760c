/*
 * Tracks DownloadManager downloads and reports each one's outcome to the callback that was
 * registered for its id. Callers register an id with addDownloadId and must call
 * setDownloadManager before the completion broadcast arrives. Without a manager, the broadcast is
 * ignored and the entry stays in the map. On completion, the download's status is read: success
 * calls onDismiss, failure calls onRetry, and the entry is then removed.
 */
package com.welnozo.estatement.download

import estatement.advices.StatementListCallbacks
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import com.sc.core_utils.NoCoverageGenerated

class DownloadReceiver : BroadcastReceiver() {
    private val downloadListeners = LinkedHashMap<Long, StatementListCallbacks>()
    private var downloadManager: DownloadManager? = null

    @NoCoverageGenerated
    fun addDownloadId(id: Long, listener: StatementListCallbacks) {
        // The first listener registered for an id wins, and later registrations for the same id
        // are ignored.
        if (!downloadListeners.contains(id)) {
            downloadListeners[id] = listener
        }
    }

    @NoCoverageGenerated
    fun removeDownloadId(id: Long) {
        if (downloadListeners.contains(id)) {
            downloadListeners.remove(id)
        }
    }

    @NoCoverageGenerated
    fun clearDownloadIdMap() = downloadListeners.clear()

    fun setDownloadManager(manager: DownloadManager) {
        downloadManager = manager
    }

    @NoCoverageGenerated
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            // A broadcast without the id extra gives -1, which matches no listener unless one was
            // registered under -1.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val listener = downloadListeners[downloadId]
            listener?.let {
                downloadManager?.let { manager ->
                    val query = DownloadManager.Query()
                    query.setFilterById(downloadId)
                    val cursor: Cursor = manager.query(query)
                    val status = cursor.use {
                        if (cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) else -1
                    }
                    // Other statuses, such as running or paused, call no callback, yet the entry
                    // is still removed below.
                    when (status) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            downloadManager?.getUriForDownloadedFile(downloadId)
                            listener.onDismiss()
                        }
                        DownloadManager.STATUS_FAILED -> {
                            listener.onRetry()
                        }
                    }
                    downloadListeners.remove(downloadId)
                }
            }
        }
    }
}
