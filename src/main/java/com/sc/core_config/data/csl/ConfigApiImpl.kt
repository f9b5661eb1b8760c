/*
 * Fetches remote configuration over HTTP with a shared OkHttpClient and turns each response body
 * into JSON or a typed entity. Every fetch builds its request through buildRequest, switches to
 * the IO dispatcher, suspends on the call, reads the whole body as UTF-8 text and parses it with
 * one shared Json instance. The diff and deeplink fetches log any failure and rethrow it, while
 * the UDP fetch lets errors propagate without logging. The class is abstract, so it cannot be
 * instantiated directly.
 */
package com.sc.core_config.data.csl

import app.config2.ConfigRepository
import com.sc.core_config.domain.entities.ConfigUDPEntity
import com.sc.core_config.domain.entities.ConfigUDPEntityWrapper
import com.sc.core_config.domain.entities.DeeplinkMappingEntity
import com.sc.core_config.modularmaintainance.ModularMaintenanceHelper
import com.sc.core_logger.Logger
import com.sc.core_network.util.await
import crypto.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import okhttp3.OkHttpClient
import okhttp3.Request

abstract class ConfigApiImpl(
    private val client: OkHttpClient,
    helper: ModularMaintenanceHelper
) : ConfigRepository {

    /**
     * Unknown keys are ignored so extra server fields don't fail decoding, and lenient mode
     * accepts loosely formatted JSON such as unquoted strings.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    override suspend fun getJsonConfig(requestUrl: String): JsonElement =
        withContext(Dispatchers.IO) {
            val request = buildRequest(requestUrl)
            try {
                val response = client.newCall(request).await()

                // A missing body yields an empty JSON object instead of an exception.
                val responseBody = response.body
                    ?: return@withContext JsonObject(emptyMap())

                // use closes the reader, and with it the body stream, after the text is read, even
                // if parsing throws.
                responseBody.byteStream().bufferedReader(Charsets.UTF_8).use {
                    json.parseToJsonElement(it.readText())
                }
            } catch (e: Exception) {
                // Network, read and parse failures are all logged before being rethrown, so
                // callers still receive the original exception.
                Logger.logError(e, StringLookup.lookup(19814), arrayOf())
                throw e
            }
        }

    override suspend fun getDeeplinkMapping(requestUrl: String): DeeplinkMappingEntity =
        withContext(Dispatchers.IO) {
            val request = buildRequest(requestUrl)
            try {
                val response = client.newCall(request).await()

                // As in getJsonConfig, an absent body gives an entity with an empty mapping rather
                // than an error.
                val responseBody = response.body
                    ?: return@withContext DeeplinkMappingEntity(emptyMap())

                responseBody.byteStream().bufferedReader(Charsets.UTF_8).use {
                    // Decoding throws a serialization exception when required fields are missing
                    // or mistyped, which the catch below logs and rethrows.
                    json.decodeFromString<DeeplinkMappingEntity>(it.readText())
                }
            } catch (e: Exception) {
                Logger.logError(e, StringLookup.lookup(8654), arrayOf())
                throw e
            }
        }

    override suspend fun getUdpConfig(requestUrl: String): ConfigUDPEntity =
        withContext(Dispatchers.IO) {
            val request = buildRequest(requestUrl)
            // There is no try block here, so call and decode failures reach the caller without
            // being logged.
            val response = client.newCall(request).await()

            val responseBody = response.body
            if (responseBody == null) {
                val listOfConfig = ConfigUDPEntityWrapper(emptyList()).entities.first()
                return@withContext listOfConfig
            }
            responseBody.byteStream().bufferedReader(Charsets.UTF_8)
                .use { bufferedReader ->
                    json.decodeFromString<ConfigUDPEntity>(bufferedReader.readText())
                }
        }

    /*
    * Builds the request used by the config fetches.
    */
    fun buildRequest(url: String): Request {
        // Every fetch shares the same two headers and method, and the null body means no payload
        // is sent.
        return Request.Builder()
            .url(url)
            .header(StringLookup.lookup(20324), StringLookup.lookup(20325))
            .header(StringLookup.lookup(20326), StringLookup.lookup(20327))
            .method(StringLookup.lookup(20328), null).build()
    }
}
