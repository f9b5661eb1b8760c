/*
 * Runs HTTP requests for the web bridge with OkHttp and turns the replies into WebView resource
 * responses. doCall builds a request from a method, URL, header map and optional body string. When
 * one header has a set value it turns the body into a multipart form; it then adds the WebView's
 * cookies for the URL and executes the call through the Firebase Performance wrapper.
 * buildToWebResourceResponse takes the mime type and charset from one response header, copies the
 * headers, looks up a reason phrase in statusCodeMapping and wraps the body bytes. In a multipart
 * body, JSON objects with exactly four particular keys become file parts holding base64-decoded
 * content.
 */
package com.sc.securewebview.jsbridge

import android.util.Base64
import android.webkit.CookieManager
import android.webkit.WebResourceResponse
import app.body.InputStreamRequestBody
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import crypto.StringLookup
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets
import java.util.Locale

object BridgeNativeHttpManager {

    /**
     * Reason phrases keyed by HTTP status code; a code missing from this map gets a lookup prefix
     * followed by the number, so 499 becomes that prefix plus "499".
     */
    private val statusCodeMapping = hashMapOf(
        100 to StringLookup.get(11226)
        , 101 to StringLookup.get(11227)
        , 103 to StringLookup.get(11228)
        , 200 to StringLookup.get(11229)
        , 201 to StringLookup.get(11230)
        , 202 to StringLookup.get(11231)
        , 203 to StringLookup.get(11232)
        , 204 to StringLookup.get(11233)
        , 205 to StringLookup.get(11234)
        , 206 to StringLookup.get(11235)
        , 300 to StringLookup.get(11236)
        , 301 to StringLookup.get(11237)
        , 302 to StringLookup.get(11238)
        , 303 to StringLookup.get(11239)
        , 304 to StringLookup.get(11240)
        , 307 to StringLookup.get(11241)
        , 308 to StringLookup.get(11242)
        , 400 to StringLookup.get(11243)
        , 401 to StringLookup.get(11244)
        , 402 to StringLookup.get(11245)
        , 403 to StringLookup.get(11246)
        , 404 to StringLookup.get(11247)
        , 405 to StringLookup.get(11248)
        , 406 to StringLookup.get(11249)
        , 407 to StringLookup.get(11250)
        , 408 to StringLookup.get(11251)
        , 409 to StringLookup.get(11252)
        , 410 to StringLookup.get(11253)
        , 411 to StringLookup.get(11254)
        , 412 to StringLookup.get(11255)
        , 413 to StringLookup.get(11256)
        , 414 to StringLookup.get(11257)
        , 415 to StringLookup.get(11258)
        , 416 to StringLookup.get(11259)
        , 417 to StringLookup.get(11260)
        , 418 to StringLookup.get(11261)
        , 422 to StringLookup.get(11262)
        , 425 to StringLookup.get(11263)
        , 426 to StringLookup.get(11264)
        , 428 to StringLookup.get(11265)
        , 429 to StringLookup.get(11266)
        , 431 to StringLookup.get(11267)
        , 451 to StringLookup.get(11268)
        , 500 to StringLookup.get(11269)
        , 501 to StringLookup.get(11270)
        , 502 to StringLookup.get(11271)
        , 503 to StringLookup.get(11272)
        , 504 to StringLookup.get(11273)
        , 505 to StringLookup.get(11274)
        , 506 to StringLookup.get(11275)
        , 507 to StringLookup.get(11276)
        , 508 to StringLookup.get(11277)
        , 510 to StringLookup.get(11278)
        , 511 to StringLookup.get(11279)
    )

    /**
     * Blocks until the server answers; the caller owns the returned Response and must close it or
     * consume its body.
     */
    fun doCall(
        httpClient: OkHttpClient,
        httpMethod: String,
        url: String,
        headers: Map<String, String>,
        body: String?
    ): Response {
        // Starts false and is set only from the cookie lookup below, so it ends true only when a
        // non-empty cookie string was found.
        var attemptedToAddCookie = false

        val reqBuilder = Request.Builder()
        // Uppercasing with Locale.ROOT keeps method names stable under locales whose case rules
        // change letters such as 'i'.
        when (httpMethod.uppercase(Locale.ROOT)) {
            // This one method is sent with no body, while every other method gets one, because
            // OkHttp's Request.Builder.method rejects a null body for methods that require a body.
            StringLookup.get(11310) -> reqBuilder.method(httpMethod.uppercase(Locale.ROOT), null)
            else -> {
                // The header key is matched exactly as the map stores it, and only its value is
                // compared ignoring case; without the header, the lookup default is compared.
                if(headers.getOrDefault(StringLookup.get(11312), StringLookup.get(11311)).equals(StringLookup.get(11313), true))
                {
                    // A body that is not a JSON object makes toMultipartBody throw JSONException,
                    // which propagates out of doCall.
                    reqBuilder.method(
                        httpMethod.uppercase(Locale.ROOT),
                        body?.toMultipartBody()
                            ?: StringLookup.get(11311).toRequestBody(null)
                    )
                }
                else
                {
                    // The raw body has no media type of its own, so any content type comes only
                    // from the headers added below.
                    reqBuilder.method(
                        httpMethod.uppercase(Locale.ROOT),
                        body?.toRequestBody(null)
                            ?: StringLookup.get(11311).toRequestBody(null)
                    )
                }
            }
        }

        reqBuilder.url(url)
        // addHeader appends rather than replaces, so the cookie header added later sits beside any
        // caller-supplied header of the same name.
        for (header in headers) {
            reqBuilder.addHeader(header.key, header.value)
        }

        // CookieManager returns null when it holds no cookies for the URL, which the isNullOrEmpty
        // check covers.
        val cookie = CookieManager.getInstance().getCookie(url)

        attemptedToAddCookie = !cookie.isNullOrEmpty()

        if (attemptedToAddCookie) {
            // Forward the WebView's cookies for this URL
            reqBuilder.addHeader(StringLookup.get(11315), cookie)
        }
        // The wrapper records network metrics for the call and returns the same Response that
        // execute yields.
        return FirebasePerfOkHttpClient.execute(
            httpClient.newCall(
                reqBuilder.build()
            )
        )
    }

    /**
     * Reads the whole body into memory. The platform constructor accepts only status codes 100–299
     * and 400–599, and only with a non-empty reason phrase.
     */
    fun buildToWebResourceResponse(response: Response): WebResourceResponse {
        // Keeps the header text before the first lookup separator; a missing header falls back to
        // a default mime type.
        val mimeType =
            response.header(StringLookup.get(11300), null)?.split(StringLookup.get(11301))?.get(0) ?: StringLookup.get(11302)

        // Extract response headers
        val headers = mutableMapOf<String, String>()

        // OkHttp's headers[name] returns the last value, so a header sent several times keeps only
        // its last value here.
        response.headers.names().forEach {
            headers.put(it, response.headers[it] ?: StringLookup.get(11303))
        }
        val statusCode = response.code
        return WebResourceResponse(
            mimeType,
            getEncodingFromMimeType(response.header(StringLookup.get(11300), null)),
            statusCode,
            statusCodeMapping.getOrDefault(statusCode, "${StringLookup.get(11304)}${response.code}"),
            headers,
            ByteArrayInputStream(response.body?.bytes()),
        )
    }

    /**
     * NOTE: Builds a multipart body from the JSON fields of the request body
     */
    private fun String.toMultipartBody(): MultipartBody? {
        // Throws JSONException when the string is not a JSON object.
        val containers = JSONObject(this) // all fields

        return MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            containers.keys().forEach { field_name ->
                val field = containers.get(field_name)
                // Dispatches on the runtime type; numbers, booleans and JSONObject.NULL fall to
                // the string overload through toString.
                when (field) {
                    is JSONObject -> addFormDataPart(field, field_name, this)
                    is JSONArray -> addFormDataPart(field, field_name, this)
                    else ->
                        addFormDataPart(field.toString(), field_name, this)
                }
            }
        }.build()
    }

    /**
     * For a field "tags" holding ["a","b"], this adds two parts both named "tags"; getString turns
     * nested values into their JSON text.
     */
    private fun addFormDataPart(
        field: JSONArray,
        field_name: String,
        builder: MultipartBody.Builder
    ): MultipartBody.Builder {
        // Every element becomes its own part under the same field name
        for (index in 0 until field.length()) {
            builder.addFormDataPart(field_name, field.getString(index))
        }
        return builder
    }

    private fun addFormDataPart(
        field: String,
        field_name: String,
        builder: MultipartBody.Builder
    ): MultipartBody.Builder {
        builder.addFormDataPart(
            field_name,
            field
        )
        return builder
    }

    private fun addFormDataPart(
        field: JSONObject,
        field_name: String,
        builder: MultipartBody.Builder
    ): MultipartBody.Builder {
        // Keys are copied into a list so that isFile can check the count and membership.
        val keyList = mutableListOf<String>()
        field.keys().forEach {
            keyList.add(it)
        }

        when {
            /**
             * NOTE: `file` field
             */
            keyList.isFile() -> {
                // The file name, base64 content and content type are read with getString, which
                // throws JSONException if a key is missing.
                val fileName = field.getString(StringLookup.get(11282))
                val fileBodyBytes = field.getString(StringLookup.get(11283))
                // Base64.decode throws IllegalArgumentException on malformed input.
                val fileByteArray = Base64.decode(fileBodyBytes, Base64.DEFAULT)
                val fileInputStream = ByteArrayInputStream(fileByteArray)
                val fileType = field.getString(StringLookup.get(11285))
                // The result is discarded; the call still throws JSONException when the entry is
                // missing or not numeric.
                field.getLong(StringLookup.get(11286))

                builder.addFormDataPart(
                    field_name,
                    fileName, // file name
                    InputStreamRequestBody(
                        inputStream = fileInputStream,
                        length = fileInputStream.available().toLong(),
                        contentType = fileType,
                        listener = object : app.body.InputStreamRequestBody.ProgressListener {
                            // Empty on purpose, as upload progress is not reported.
                            override fun transferred(progress: Int) {
                                // Upload progress is not reported
                            }

                        }
                    )
                )
            }
            else -> {
                // Objects that are not file descriptors are sent as their JSON text.
                builder.addFormDataPart(
                    field_name,
                    field.toString()
                )
            }
        }

        return builder
    }

    /**
     * True only for exactly four keys, each matching one of four lookup names; an extra key makes
     * the object a plain JSON part.
     */
    private fun List<String>.isFile(): Boolean =
        (size == 4) &&
                (contains(StringLookup.get(11293))) &&
                (contains(StringLookup.get(11294))) &&
                (contains(StringLookup.get(11295))) &&
                (contains(StringLookup.get(11296)))

    /**
     * Returns the rest of the header after the marker; for a marker at index 10 the result is the
     * text from index 18 on. Null, empty or marker-free input gives "UTF-8".
     */
    private fun getEncodingFromMimeType(mimeType: String?): String {
        return (if (mimeType != null && mimeType.isNotEmpty()) {
            val markerIndex = mimeType.indexOf(StringLookup.get(11289))
            if (markerIndex != -1) {
                // Skip past the 8-character marker
                mimeType.substring(markerIndex + 8)
            } else {
                StandardCharsets.UTF_8.name()
            }
        } else {
            StandardCharsets.UTF_8.name()
        })
    }
}
