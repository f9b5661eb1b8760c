/*
 * Fetches popular services over HTTP on the IO dispatcher. It builds a request for the given URL
 * with fixed headers, sends it through the injected client and awaits the response. It then
 * decodes the body as JSON into PopularServicesEntity, and logs and rethrows any failure.
 */
package com.sc.feature_profile.data.udp

import com.sc.core_network.util.await
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_profile.domain.entities.PopularServicesEntity
import crypto.StringLookup
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import logging.Logger2 as Logger
import okhttp3.internal.connection.RealCall
import app.services.popular.PopularServicesRepository

@NoCoverageGenerated
class UDPApiImpl(private val client: OkHttpClient) : PopularServicesRepository {
    /**
     * Unknown fields are skipped and loosely formatted JSON is accepted, so extra server fields
     * don't break decoding.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    override suspend fun fetchPopularServices(requestUrl: String): PopularServicesEntity = withContext(Dispatchers.IO) {
        val request = Request
            .Builder()
            .url(requestUrl)
            .addHeader(StringLookup.get(20605), StringLookup.get(20606))
            .addHeader(StringLookup.get(20607), StringLookup.get(20608))
            .method(StringLookup.get(20609), null)
            .build()
        // Both the network await and the JSON decoding sit inside this try, so either kind of
        // failure reaches the log below; use closes the reader after reading.
        try {
            val response = (client.newCall(request) as RealCall).await()
            if (!response.isSuccessful) {
                response.close()
                throw IOException("HTTP ${response.code}")
            }
            // A missing body yields an empty entity
            response.body
                ?.byteStream()
                ?.bufferedReader()
                ?.use { json.decodeFromString(PopularServicesEntity.serializer(), it.readText()) }
                ?: PopularServicesEntity()
        } catch (e: Exception) {
            Logger.error(e, StringLookup.get(20610))
            throw e // Let the repository handle the error
        }
    }
}
