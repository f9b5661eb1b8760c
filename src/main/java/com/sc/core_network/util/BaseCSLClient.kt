/*
 * Wraps HTTP verbs around a shared RequestExecutor. Each public method fixes the method, the
 * soft-token flag and the headers. performCall or postRequest then moves to Dispatchers.IO, has
 * the executor build the request, runs it on the client and has the executor read the reply.
 * withTimeouts caches a five-second-timeout copy of an OkHttpClient in cachedClient. The query
 * builders assemble URLs from key/value pairs using looked-up separators.
 */
package com.sc.core_network.util

import com.sc.core_network.Method
import crypto.StringLookup
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.response.ApiResult
import app.session3.RequestExecutor
import app.session3.ValueCallback2
import okhttp3.OkHttpClient

class BaseCSLClient(
    val client: OkHttpClient,
    val requestExecutor: RequestExecutor,
    val keyValueCallback: ValueCallback2
) {
    companion object {
        /**
         * Applied in seconds to connect, read, write and call timeouts. callTimeout bounds the
         * whole call, so one request gets at most 5 s end to end.
         */
        private const val TIMEOUT: Long = 5
    }

    /**
     * Null until withTimeouts first runs. After that it is returned for every baseClient passed
     * in, so the first base client's configuration is the one kept.
     */
    var cachedClient: OkHttpClient? = null

    // Lazily derives a client with short timeouts and reuses it afterwards.
    fun withTimeouts(baseClient: OkHttpClient): OkHttpClient {
        if (cachedClient == null) {
            // newBuilder overrides only the timeouts and leaves the base client unchanged.
            val updatedClient = baseClient.newBuilder().run {
                connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                readTimeout(TIMEOUT, TimeUnit.SECONDS)
                writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                callTimeout(TIMEOUT, TimeUnit.SECONDS)
                build()
            }
            cachedClient = updatedClient
        }
        return cachedClient!!
    }

    suspend fun performCall(
        url: String,
        json: Any? = null,
        mediaType: String? = null,
        method: Method,
        withMelvaVo: Boolean = true,
        contentType: String? = null,
        headers: List<Pair<String, String?>>? = null
    ): Any? {
        // Runs the executor call on Dispatchers.IO, so a caller on the main dispatcher is never
        // blocked by it.
        return withContext(Dispatchers.IO) {
            execute(url, method, json, contentType ?: mediaType, headers)
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> getRequest(
        url: String,
        withMelvaVo: Boolean = true,
        headers: List<Pair<String, String?>>? = null
    ): ApiResult<T> {
        return performCall(
            url,
            method = Method.GET,
            withMelvaVo = withMelvaVo,
            headers = headers
        ) as ApiResult<T>
    }

    /**
     * The URL is built from url, then a prefix, then each pair as key, separator and value, with a
     * joiner before every pair after the first. For example, String keys a and b with values 1 and
     * 2 give url, prefix, a, sep, 1, joiner, b, sep, 2.
     */
    suspend fun getWithQuery(
        url: String,
        queryParams: List<Pair<Any, Any?>>,
        headers: List<Pair<String, String?>>?

    ): Any? {
        val stringBuilder = buildString {
            append(url + StringLookup.get(22088))

            queryParams.forEachIndexed { index, (key, value) ->
                if (index != 0) {
                    append(StringLookup.get(22089))
                }

                // A List key writes an opening marker, then each element wrapped in its own prefix
                // and suffix. A String key is appended as-is, and any other key type adds nothing
                // before its value.
                when (key) {
                    is List<*> -> {
                        append(StringLookup.get(22090))
                        key.forEach { item ->
                            append(StringLookup.get(22091) + item + StringLookup.get(22092))
                        }
                    }

                    is String -> {
                        append(key)
                    }
                }

                // The value goes in by string concatenation, so a null value appears as the text
                // null.
                append(StringLookup.get(22093) + value)
            }
        }

        return performCall(
            stringBuilder,
            method = Method.GET,
            withMelvaVo = true,
            headers = headers
        )
    }

    /**
     * Builds the URL the same way as getWithQuery, with its own separator lookups, and always
     * sends without extra headers.
     */
    suspend fun getWithPairs(
        url: String,
        pairs: List<Pair<Any, Any?>>
    ): Any? {

        val stringBuilder = buildString {
            append(url + StringLookup.get(22095))

            pairs.forEachIndexed { index, (key, value) ->
                if (index != 0) {
                    append(StringLookup.get(22096))
                }

                when (key) {
                    is List<*> -> {
                        append(StringLookup.get(22097))
                        key.forEach { item ->
                            append(StringLookup.get(22098) + item + StringLookup.get(22099))
                        }
                    }

                    is String -> {
                        append(key)
                    }
                }

                append(StringLookup.get(22100) + value)
            }
        }

        return performCall(
            stringBuilder,
            method = Method.GET,
            withMelvaVo = true,
            headers = null
        )
    }

    /**
     * Calls the executor directly instead of going through performCall, with mediaType fixed to
     * null.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> postRequest(
        url: String,
        json: Any?,
        withMelvaVo: Boolean = true,
        contentType: String? = null,
        headers: List<Pair<String, String?>>? = null
    ): ApiResult<T> {
        return withContext(Dispatchers.IO) {
            execute(url, Method.POST, json, contentType, headers)
        } as ApiResult<T>
    }

    /**
     * Has the executor build the request (base URL, route and caller headers, encoded body), runs
     * it on the client and lets the executor read the reply into a result, with its error dialogs.
     */
    private fun execute(
        url: String,
        method: Method,
        json: Any?,
        mediaType: String?,
        headers: List<Pair<String, String?>>?
    ): ApiResult<List<Map<String, Any?>>> {
        val request = requestExecutor.executeRequest(url, method, json, mediaType, null, headers?.map { it.first to it.second.orEmpty() })
        return client.newCall(request).execute().use { requestExecutor.fetchRecords(it, true) }
    }

    /**
     * Sends json as a String body with the soft-token flag forced on. delete below does the same
     * with no body.
     */
    suspend fun patch(
        url: String,
        json: String,
        headers: List<Pair<String, String?>>? = null
    ): Any? {
        return performCall(
            url,
            json = json,
            method = Method.PATCH,
            withMelvaVo = true,
            headers = headers
        )
    }

    suspend fun delete(
        url: String,
        headers: List<Pair<String, String?>>? = null
    ): Any? {
        return performCall(
            url,
            method = Method.DELETE,
            withMelvaVo = true,
            headers = headers
        )
    }
}
