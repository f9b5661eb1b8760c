/*
 * Fetches two JSON payloads through the injected client on the IO dispatcher and decodes them into
 * entity types for MgmUdpLocalSource. Both fetches share buildRequest, so changing it changes both
 * requests. getMgmUdp decodes with kotlinx Json and logs, then rethrows, any failure.
 * getLogoutMgmReferNowUdp decodes with Gson and lets exceptions propagate without logging.
 */
package com.sc.core_config.udp

import com.sc.core_config.domain.entities.MgmLogoutEntity
import com.sc.core_config.domain.entities.MgmUdpEntities
import com.sc.core_logger.Logger
import com.sc.core_network.csl.await
import com.sc.core_utils.NoCoverageGenerated
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import mgmapi.MgmUdpLocalSource
import kotlinx.coroutines.Dispatchers
import com.google.gson.Gson
import strings.StringLookup

@NoCoverageGenerated
internal class MgmUDPApiImpl(
    private val client: OkHttpClient
) : MgmUdpLocalSource {

    /**
     * ignoreUnknownKeys lets the payload carry fields that MgmUdpEntities lacks without failing,
     * and isLenient accepts relaxed JSON.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    private fun buildRequest(url: String) = Request.Builder()
        .url(url)
        .addHeader(StringLookup.get(24629), StringLookup.get(24630))
        .addHeader(StringLookup.get(24631), StringLookup.get(24632))
        .method(StringLookup.get(24633), null)
        .build()

    override suspend fun getMgmUdp(url: String): MgmUdpEntities? {
        return withContext(Dispatchers.IO) {
            // Building the request stays outside the logged block
            val request = buildRequest(url)
            try {
                val callMgmBanner = client.newCall(request).await()

                // A missing body yields null rather than an error, and use closes the reader once
                // readText has consumed the stream.
                callMgmBanner.body?.byteStream()?.bufferedReader()?.use {
                    json.decodeFromString(MgmUdpEntities.serializer(), it.readText())
                }
            } catch (ex: Exception) {
                Logger.logError(ex, StringLookup.get(6435), arrayOf())
                // Because the exception is rethrown after logging, callers still see the failure
                // and never get null for it.
                throw ex
            }
        }

    }

    override suspend fun getLogoutMgmReferNowUdp(url: String): MgmLogoutEntity? {
        return withContext(Dispatchers.IO) {
            client.newCall(buildRequest(url)).await().body?.byteStream()?.let {
                it.bufferedReader().use { reader ->
                    Gson().fromJson(reader.readText(), MgmLogoutEntity::class.java)
                }
            }
        }

    }
}
