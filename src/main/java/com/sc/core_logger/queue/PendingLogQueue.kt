/*
 * Moves local log strings into the store's pending set and then starts an upload.
 * addLocalLogStringList checks the endpoint, user id and connectivity, copies the strings to
 * pending and drops them from the local set. It then runs the shared ConnectionProcessor inside
 * runConnectionBlock, and the processor reads back through this queue's store.
 */
package com.sc.core_logger.queue

import androidx.core.util.PatternsCompat
import com.sc.core_logger.network.ConnectionProcessor
import com.sc.core_logger.store.LogStore
import com.sc.core_logger.util.runConnectionBlock
import app.logging.config.LoggingConfig
import app.platform2.NetworkStatus
import platform.logE

class PendingLogQueue(internal var store: LogStore) {

    /**
     * Created on first use and given this queue, so each run reads whatever store the queue holds
     * at that moment.
     */
    private val connectionProcessor: ConnectionProcessor by lazy { ConnectionProcessor(this) }


    private suspend fun checkValid(): Boolean {
        // The endpoint must be set and look like a web URL
        val endpoint = LoggingConfig.endpoint
        if (endpoint.isNullOrEmpty() || !PatternsCompat.WEB_URL.matcher(endpoint).matches()) {
            logE("Log endpoint is not a valid URL, logs will not be processed yet.")
            return false
        }
        val id: (() -> String?)? = LoggingConfig.userIdProvider

        if (id?.invoke().isNullOrBlank()) {
            logE("UserId is missing, logs will not be processed yet.")
            return false
        }

        if (!NetworkStatus.hasInternetAccess()) {
            logE("Network is currently not available, logs will not be processed yet.")
            return false
        }

        return true
    }

    internal suspend fun addLocalLogStringList(
        localLogStringList: List<String>
    ) {
        if (!checkValid()) {
            return
        }
        // If the pending copy fails, the method returns early and leaves the local strings
        // untouched.
        if (!store.addPendingLogs(localLogStringList)) {
            return
        }
        store.removeLocalLogs(localLogStringList)

        // Hand the pending logs over to the connection processor
        runConnectionBlock {
            connectionProcessor.run()
        }
    }

    /**
     * ConnectionProcessor calls this before posting, and it reads the whole pending list just to
     * test whether it is empty.
     */
    suspend fun isNotEmpty(): Boolean {
        return store.readPendingLogStrings().isNotEmpty()
    }
}
