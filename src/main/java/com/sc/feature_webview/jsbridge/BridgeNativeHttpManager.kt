/*
 * Performs HTTP requests for a WebView bridge with OkHttp and turns the responses into
 * WebResourceResponse objects. doCall builds the request from a method name, URL, header map and
 * optional string body, adds the cookies the WebView holds for that URL, and executes the request
 * synchronously through the Firebase Performance wrapper. For non-GET requests whose content type
 * starts with a given prefix, the body string is parsed as JSON and expanded into multipart form
 * parts by toMultipartBody and the addFormDataPart overloads; otherwise it is sent as is.
 * buildToWebResourceResponse then copies the status, headers, MIME type and fully read body into a
 * WebResourceResponse. The only state is a fixed status-text table.
 */
package com.sc.feature_webview.jsbridge

import android.util.Base64
import android.webkit.CookieManager
import android.webkit.WebResourceResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.sc.core_network.Method
import eqwhbtf.an_2
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import com.sc.retail.logger.Logger
import app.body.InputStreamRequestBody
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.Locale

object BridgeNativeHttpManager {
    /**
     * Maps HTTP status codes to the text passed as the reason phrase in
     * buildToWebResourceResponse; a code missing from the table, such as 226, gets a fallback
     * built from a prefix and the number.
     */
    private val statusCodeMapping = mapOf(
        100 to an_2.a(30459),
        101 to an_2.a(30460),
        103 to an_2.a(30461),
        200 to an_2.a(30462),
        201 to an_2.a(30463),
        202 to an_2.a(30464),
        203 to an_2.a(30465),
        204 to an_2.a(30466),
        205 to an_2.a(30467),
        206 to an_2.a(30468),
        300 to an_2.a(30469),
        301 to an_2.a(30470),
        302 to an_2.a(30471),
        303 to an_2.a(30472),
        304 to an_2.a(30473),
        307 to an_2.a(30474),
        308 to an_2.a(30475),
        400 to an_2.a(30476),
        401 to an_2.a(30477),
        402 to an_2.a(30478),
        403 to an_2.a(30479),
        404 to an_2.a(30480),
        405 to an_2.a(30481),
        406 to an_2.a(30482),
        407 to an_2.a(30483),
        408 to an_2.a(30484),
        409 to an_2.a(30485),
        410 to an_2.a(30486),
        411 to an_2.a(30487),
        412 to an_2.a(30488),
        413 to an_2.a(30489),
        414 to an_2.a(30490),
        415 to an_2.a(30491),
        416 to an_2.a(30492),
        417 to an_2.a(30493),
        418 to an_2.a(30494),
        422 to an_2.a(30495),
        425 to an_2.a(30496),
        426 to an_2.a(30497),
        428 to an_2.a(30498),
        429 to an_2.a(30499),
        431 to an_2.a(30500),
        451 to an_2.a(30501),
        500 to an_2.a(30502),
        501 to an_2.a(30503),
        502 to an_2.a(30504),
        503 to an_2.a(30505),
        504 to an_2.a(30506),
        505 to an_2.a(30507),
        506 to an_2.a(30508),
        507 to an_2.a(30509),
        508 to an_2.a(30510),
        510 to an_2.a(30511),
        511 to an_2.a(30512)
    )

    /**
     * Adds one multipart field for a JSON object: a file part when isFile accepts its key set, and
     * otherwise a text field holding the object's JSON text.
     */
    private fun addFormDataPart(
        jsonObject: JSONObject,
        key: String,
        builder: MultipartBody.Builder
    ): MultipartBody.Builder {
        val keys = jsonObject.keys().asSequence().toList()
        if (isFile(keys)) {
            val name = jsonObject.getString(an_2.a(30516))
            val data = jsonObject.getString(an_2.a(30517))
            // The data value must be Base64 text, because Base64.decode throws
            // IllegalArgumentException on malformed input and that exception propagates out of
            // doCall.
            val decodedData = Base64.decode(data, Base64.DEFAULT)
            val inputStream: InputStream = ByteArrayInputStream(decodedData)
            val mediaType = jsonObject.getString(an_2.a(30519))
            val contentLength = jsonObject.getLong(an_2.a(30520))
            Logger.log("${an_2.a(30521)}$name${an_2.a(30522)}$mediaType${an_2.a(30523)}$contentLength")
            // For a ByteArrayInputStream, available() equals the number of decoded bytes, so that
            // count is the length given to the body; the contentLength read from the JSON is only
            // logged.
            val requestBody = InputStreamRequestBody(inputStream, inputStream.available().toLong(), mediaType, object : InputStreamRequestBody.ProgressListener {
                override fun transferred(bytes: Int) {
                    Logger.log("${an_2.a(10076)}$bytes")
                }
            })
            builder.addFormDataPart(key, name, requestBody)
        } else {
            builder.addFormDataPart(key, jsonObject.toString())
        }
        return builder
    }

    /**
     * The marker search is case-sensitive, and the result starts 8 characters past the match start
     * and runs to the end of the string. UTF-8 is the default when the header is null, empty or
     * lacks the marker.
     */
    private fun getEncodingFromMimeType(mimeType: String?): String {
        if (mimeType.isNullOrEmpty()) {
            return Charsets.UTF_8.name()
        }
        val charsetIndex = mimeType.indexOf(an_2.a(30526), ignoreCase = false)
        return if (charsetIndex != -1) {
            mimeType.substring(charsetIndex + 8)
        } else {
            Charsets.UTF_8.name()
        }
    }

    /**
     * True only when there are exactly four keys and all four checked names are present, so an
     * object with one extra key becomes a plain text field.
     */
    private fun isFile(list: List<String>): Boolean {
        return list.size == 4 && list.contains(an_2.a(30530)) && list.contains(an_2.a(30531)) && list.contains(an_2.a(30532)) && list.contains(an_2.a(30533))
    }

    /**
     * Throws JSONException if the body is not a JSON object, and adds parts in key iteration
     * order; for example, {"a":1,"b":["x","y"]} gives the fields a=1, b=x and b=y.
     */
    private fun toMultipartBody(json: String): MultipartBody {
        val jsonObject = JSONObject(json)
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

        for (key in jsonObject.keys().asSequence()) {
            when (val value = jsonObject.get(key)) {
                is JSONObject -> addFormDataPart(value, key, builder)
                is JSONArray -> addFormDataPart(value, key, builder)
                else -> addFormDataPart(value.toString(), key, builder)
            }
        }

        return builder.build()
    }

    /**
     * One response header supplies both the MIME type and, through getEncodingFromMimeType, the
     * encoding, so the MIME type passed on may still carry its parameters.
     */
    fun buildToWebResourceResponse(response: Response): WebResourceResponse {
        Logger.log("${an_2.a(30537)}${response.request.url}${an_2.a(30538)}")
        val mimeType = response.header(an_2.a(30539)) ?: an_2.a(30540)
        val encoding = getEncodingFromMimeType(response.header(an_2.a(30539)))
        val statusCode = response.code
        val statusText = statusCodeMapping[statusCode] ?: "${an_2.a(30541)}$statusCode"
        val headerMap = mutableMapOf<String, String>()
        // Headers.get returns the last value for a name, so a header that repeats collapses to a
        // single map entry.
        for (name in response.headers.names()) {
            headerMap[name] = response.headers[name] ?: an_2.a(30542)
        }
        val resourceResponse = WebResourceResponse(
            mimeType,
            encoding,
            statusCode,
            statusText,
            headerMap,
            ByteArrayInputStream(response.body?.bytes())
        )
        return resourceResponse
    }

    /**
     * Blocks the calling thread until the response arrives. The caller owns the returned Response
     * and must close it or pass it to buildToWebResourceResponse.
     */
    fun doCall(
        okHttpClient: OkHttpClient,
        method: String,
        urL: String,
        headers: Map<String, String>,
        body: String?,
    ): Response {
        Logger.log(an_2.a(30547))
        val requestBuilder = Request.Builder()
        // The method is matched ignoring case and sent upper-cased, so "post" goes out as POST. A
        // GET body is only logged, because OkHttp forbids a request body on GET.
        if (method.uppercase(Locale.ROOT) == Method.GET.name) {
            if (!body.isNullOrEmpty()) {
                Logger.log("${an_2.a(30549)}$body")
            }
            requestBuilder.method(method.uppercase(Locale.ROOT), null)
        } else {
            // The lookup uses the header name exactly as given, so a key in another letter case
            // falls back to the default. OkHttp rejects a null body for methods such as POST or
            // PUT with IllegalArgumentException.
            val contentType = headers.getOrDefault(an_2.a(30550), an_2.a(30551))
            if (contentType.startsWith(an_2.a(30552), true)) {
                requestBuilder.method(
                    method.uppercase(Locale.ROOT),
                    body?.let { toMultipartBody(body) })
            } else {
                requestBuilder.method(
                    method.uppercase(Locale.ROOT),
                    body?.toRequestBody(null)
                )
            }
        }
        // Throws IllegalArgumentException when the string is not a valid http or https URL.
        requestBuilder.url(urL)

        // addHeader appends rather than replaces, so a repeated name produces repeated header
        // lines.
        for ((key, value) in headers) {
            requestBuilder.addHeader(key, value)
        }
        //set cookie
        val cookieManager = CookieManager.getInstance()
        // Adds the cookies the WebView stores for this exact URL, and adds nothing when none are
        // stored.
        val cookie = cookieManager.getCookie(urL)
        if (!cookie.isNullOrEmpty()) {
            Logger.log(an_2.a(30553))
            requestBuilder.addHeader(an_2.a(30555), cookie)
        }

        val request = requestBuilder.build()
        val call = okHttpClient.newCall(request)
        // The wrapper executes the call synchronously while recording network metrics; I/O
        // failures reach the caller as IOException.
        return FirebasePerfOkHttpClient.execute(call)
    }

    /**
     * Each array element becomes its own field under the same key, and getString turns numbers and
     * nested values into their text form; an empty array adds nothing.
     */
    private fun addFormDataPart(
        jsonArray: JSONArray,
        key: String,
        builder: MultipartBody.Builder
    ): MultipartBody.Builder {
        for (i in 0 until jsonArray.length()) {
            builder.addFormDataPart(key, jsonArray.getString(i))
        }
        return builder
    }

    /**
     * Adds a single text field. Non-JSON values arrive here through toString, so true becomes
     * "true" and JSON null becomes "null".
     */
    private fun addFormDataPart(
        value: String,
        key: String,
        builder: MultipartBody.Builder
    ): MultipartBody.Builder {
        builder.addFormDataPart(key, value)
        return builder
    }
}
