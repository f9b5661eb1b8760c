/*
 * Runs one HTTP request on whichever thread executes it and hands the outcome to a JavaScript
 * bridge callback. run() builds a CordovaHttpRequest, applies the SSL setup and headers from
 * CordovaHttpBase and sends the optional body. It then packs the status code, response headers and
 * body into a JSON string. Codes 200 to 299 go to success; any other code goes to failed.
 */
package app.cordova.http

import app.json.JsonObjectWrapper
import app.session.AppInfo
import com.sc.feature_webview.jsbridge.CallBackFunction
import com.sc.feature_webview.jshandler.cordova_http.http.CordovaHttpRequest
import org.koin.core.component.inject

class CordovaHttpTask(val method: String, url: String, val body: String, headers: LinkedHashMap<String, String>,
                      callbackContext: CallBackFunction) : CordovaHttpBase(url, null, headers, callbackContext), Runnable {

    private val sessionHolder: Lazy<AppInfo> = inject()

    override fun run() {
        try {
            val request = CordovaHttpRequest(url, method.uppercase())
            configureSsl(request)
            request.connection.setRequestProperty("Content-Type", "")
            sessionHolder.value.clearCache()
            if("HK".equals("sg", ignoreCase = true)) {
                request.trustAllCertificates()
                request.disableHostnameVerification()
            }
            request.connection.setRequestProperty("Accept-Charset", "UTF-8")
            request.setHeaders(prepareHeaders())
            // A body that is empty or is the literal text "null" is not written, so the request
            // goes out with no payload.
            if (body.isNotEmpty() && "null" != body) request.setBody(body)
            val code = request.getStatusCode()
            var response = request.getResponseBody()

            // To remove BOM character in the data.
            if (response.startsWith("\uFEFF")) {
                response = response.substring(1)
            }
            val obj = JsonObjectWrapper()
            putResponseHeaders(request,obj)
            obj.put("status", code)
            obj.put("body", response)
            // For example, a 204 goes to success and a 404 goes to failed, and both carry the same
            // status, headers and body fields.
            if (code in 200..299) {
                callback.success(obj.toString())
            } else {
                callback.failed(obj.toString())
            }
        } catch (e: Exception) {
            // Any thrown exception yields an empty JSON object with no status, including the
            // HttpRequestException that configureSsl raises.
            callback.failed("{}")
        }
    }
}
