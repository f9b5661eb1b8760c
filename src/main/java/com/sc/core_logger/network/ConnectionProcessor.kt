/*
 * Posts every pending log string to the configured endpoint in one request. run calls checkValid
 * first, which needs pending logs, an endpoint matching the web URL pattern, a non-blank user id
 * and internet access. Only a 200 reply removes the sent strings from the store; any other reply
 * leaves them pending for a later run.
 */
package com.sc.core_logger.network

import androidx.core.util.PatternsCompat
import com.sc.core_logger.queue.PendingLogQueue
import eqwhbtf.an_2
import app.logging.config.LoggingConfig
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import app.platform2.NetworkStatus
import platform.logE
import app.network3.LogEventPayload
import app.network3.NetworkClient

class ConnectionProcessor(
    private val queue: PendingLogQueue,
) {

    private suspend fun checkValid(): Boolean {
        if (!queue.isNotEmpty()) {
            logE("Pending log queue is empty, logs will not be processed.")
            return false
        }
        // The endpoint must be set and look like a web URL
        val endpoint = LoggingConfig.endpoint
        if (endpoint.isNullOrEmpty() || !PatternsCompat.WEB_URL.matcher(endpoint).matches()) {
            logE("Log endpoint is not a valid URL, logs will not be processed yet.")
            return false
        }
        val id: (() -> String?)? = LoggingConfig.userIdProvider

        // Fails both when no provider is set and when the provider returns null or a blank string
        // such as "  ".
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

    internal suspend fun run() {
        try {
            if (!checkValid()) {
                return
            }
            // This exact list is what gets removed on success, so strings queued after this read
            // stay pending.
            val logStringList = queue.store.readPendingLogStrings()
            // A null result from buildPayload ends the run without sending anything or logging.
            val (encryptedPayload, payloadHeader) = LogEventPayload.fromLogItems(
                logStringList
            ).buildPayload()
                ?: return

            logE("Processing log queue.. ${logStringList.size} log entries in total..")

            val url = LoggingConfig.endpoint!!
            val request = Request.Builder()
                .url(url)
                .addHeader(an_2.a(33616), payloadHeader)
                .addHeader(an_2.a(33617), LoggingConfig.appLabel)
                .addHeader(an_2.a(33618), an_2.a(33619))
                .post(encryptedPayload.toRequestBody())
                .build()

            // Suspends on the await extension until OkHttp delivers a response or reports a
            // failure.
            val response = NetworkClient.client.newCall(request).await()
            response.use {
                if (response.code == 200) {
                    logE("Log queue properly processed and removing from store.")
                    queue.store.removePendingLogs(logStringList)
                } else {
                    logE("Network error post failed, retrying later..")
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, and the pending strings stay in the store.
            logE("Network error while posting log: e=$e")
        }
    }

    private companion object
}
