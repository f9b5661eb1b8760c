/*
 * Intercepts WebView resource requests for URLs that have a host. Requests whose last path segment
 * ends in one of a fixed set of extensions go to the next handler unchanged. All other requests
 * are replayed through OkHttp and wrapped in a WebResourceResponse. The response's content-type
 * header is split into a MIME type and an encoding, and all response headers are copied across. A
 * failed network call gives a placeholder body with status 500, and any other exception returns
 * null.
 */
package com.sc.feature_webview.handler

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import eqwhbtf.an_2
import interceptor.WebRequestInterceptor
import com.sc.core_logger.Logger as DebugLogger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.net.HttpURLConnection
import kotlin.reflect.KFunction2

class DefaultHttpHandler(
    val client: OkHttpClient
) : WebRequestInterceptor {
    init {
        DefaultHttpHandler::class.simpleName
    }

    /**
     * next is the fallback handler, and it gets the same view and request unchanged.
     */
    override fun intercept(
        next: KFunction2<WebView?, WebResourceRequest?, WebResourceResponse?>,
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val url = request?.url
        var responseHeader: String? = null
        val baseUrl = an_2.a(36081)

        // Requests without a host are passed on unchanged
        if (request != null && url != null && url.host != null) {
            val lastPathSegment = url.lastPathSegment
            // If the segment has no separator, substringAfterLast returns the whole segment, so
            // the full name is what gets matched.
            val extension = lastPathSegment?.substringAfterLast(an_2.a(36082))
            val type: String?
            val encoding: String?
            when (extension) {
                an_2.a(36094), an_2.a(36093), an_2.a(36092), an_2.a(36091), an_2.a(36090),
                an_2.a(36089), an_2.a(36088), an_2.a(36087), an_2.a(36086), an_2.a(36085),
                an_2.a(36084), an_2.a(36083) -> {
                    // These extensions never reach OkHttp.
                    return next(view, request)
                }

                else -> {
                    try {
                        val okHttpRequest = Request.Builder().apply {
                            url(url.toString())
                            // Copy headers
                            request.requestHeaders.forEach { addHeader(it.key, it.value) }
                            // OkHttp rejects a null body for methods that need one, such as POST.
                            // That throws here, and the outer catch then returns null.
                            method(request.method, null)
                        }.build()
                        DebugLogger.debug(an_2.a(36100) + url + an_2.a(36101) + lastPathSegment + an_2.a(36102) + okHttpRequest.headers)
                        val response: Response? = try {
                            // A network failure is caught here so that response stays null and a
                            // fallback response is built below.
                            FirebasePerfOkHttpClient.execute(client.newCall(okHttpRequest))
                        } catch (e: Exception) {
                            DebugLogger.warn(an_2.a(36103) + e.message)
                            null  // Returning null to indicate failure
                        }
                        val defaultType = an_2.a(36104)
                        // If a received response lacks this header, defaultType is used in its
                        // place.
                        responseHeader =
                            response?.header(an_2.a(36105), defaultType) ?: defaultType

                        val isSplit = responseHeader!!.startsWith(an_2.a(36106))
                        val defaultEncoding = an_2.a(36107)
                        // For a header shaped as T, first separator, K, second separator, E, the
                        // type is T with one token replaced by baseUrl, and the encoding is E
                        // trimmed. With no first separator, both are null and the defaults below
                        // apply.
                        type = if (isSplit) {
                            val array = responseHeader.split(an_2.a(36108))
                            if (array.size > 1) {
                                encoding = array[1].split(an_2.a(36110))
                                    .let {
                                        if (it.size > 1) {
                                            it[1].trim()
                                        } else {
                                            null
                                        }
                                    }
                                array[0].replace(an_2.a(36109), baseUrl)
                                    .trim()
                            } else {
                                encoding = null
                                null
                            }

                        } else {
                            // A header without the prefix is used whole, trimmed, as the type,
                            // paired with the default encoding.
                            encoding = defaultEncoding
                            responseHeader.trim()
                        }

                        // The map is keyed by name, so a repeated header keeps only its last
                        // value.
                        val headers: MutableMap<String, String> = mutableMapOf()
                        response?.headers?.let {
                            it.forEach {
                                 headers[it.first] = it.second
                            }
                        }
                        DebugLogger.debug(an_2.a(36111) + response?.toString() + an_2.a(36112) + responseHeader + an_2.a(36113) + headers.toList()
                            .joinToString { (key, value) -> an_2.a(25150) + key + an_2.a(25151) + value })

                        // After a failed call the body is a fixed placeholder. Otherwise the whole
                        // response body is read into memory, which consumes it.
                        val responseBody = if (response == null) {
                            an_2.a(36114).toByteArray()
                        } else {
                            response.body?.bytes()
                        }
                        // A null type or encoding falls back to its default, and a missing
                        // response reports 500.
                        return WebResourceResponse(
                            type ?: defaultType,
                            encoding ?: defaultEncoding,
                            response?.code ?: HttpURLConnection.HTTP_INTERNAL_ERROR,
                            an_2.a(36116),
                            headers,
                            responseBody!!.inputStream()
                        )
                    } catch (e: Exception) {
                        // If the exception has no message, baseUrl is logged in its place.
                        DebugLogger.error(e.message ?: baseUrl, e)
                        return null // use the original request
                    }
                }
            }
        }
        return next(view, request)
    }
}
