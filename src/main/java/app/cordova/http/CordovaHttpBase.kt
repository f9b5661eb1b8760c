/*
 * Shared request setup for the Cordova HTTP bridge tasks, which call configureSsl and
 * prepareHeaders before sending. configureSsl reads process-wide flags from the companion object.
 * It also reads socket factories and verifiers cached as statics on CordovaHttpRequest, so every
 * task sees the same settings. prepareHeaders edits the caller's header map in place.
 * putResponseHeaders finishes any pending multipart output before copying response headers into
 * the result JSON.
 */
package app.cordova.http

import app.config.AppConfig
import app.json.JsonObjectWrapper
import app.security.PinningVerifier
import com.sc.core_starter.i18n.Country
import com.sc.feature_webview.jsbridge.CallBackFunction
import com.sc.feature_webview.jshandler.cordova_http.http.CordovaHttpRequest
import java.io.IOException
import java.net.URI
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class CordovaHttpBase(protected val url : String, protected val params : Map<*, *>?, val headers: MutableMap<String, String>,
                               val callback : CallBackFunction) : KoinComponent {
    private val hostnameVerifierHolder: Lazy<PinningVerifier> = inject()
    /**
     * Read once, when the object is built, so a later change of the selected country affects only
     * tasks created afterwards.
     */
    private val isHongKong = inject<AppConfig>().value.selectedCountry.value == Country.HK

    /**
     * Maps the path segment picked in prepareHeaders to the X-Tenant value; both known segments
     * map to the same tenant.
     */
    private val tenantIds = mapOf(
            "cpp-rdm" to "IMBNK",
            "ecollections" to "IMBNK"
    )

    protected fun failWithStatus(status: Int, message: String?) {
        try {
            val errorObject = JsonObjectWrapper()
            errorObject.put("status", status)
            errorObject.put("error", message)
            // The callback receives the wrapper object itself, not its string form as
            // CordovaHttpTask sends.
            callback.failed(errorObject)
        } catch (e: JSONException) {
            // If building the JSON fails, only the raw message is passed on.
            callback.failed(message)
        }
    }

    protected fun failWithServerError(message: String?) {
        failWithStatus(500, message)
    }

    protected fun configureSsl(request: CordovaHttpRequest) {
        if (trustAllCerts.get() && request.connection is javax.net.ssl.HttpsURLConnection) {
            val pinned = request.connection as javax.net.ssl.HttpsURLConnection
            // The factory is built once from the platform's default trust store, since init is
            // given a null KeyStore. It is cached on CordovaHttpRequest and reused by later HTTPS
            // connections.
            if (CordovaHttpRequest.sslSocketFactory == null) {
                try {
                    val trustManagerFactory = javax.net.ssl.TrustManagerFactory.getInstance(
                            javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm())
                    trustManagerFactory.init(null as java.security.KeyStore?)
                    val ssl = javax.net.ssl.SSLContext.getInstance("TLS")
                    ssl.init(null, trustManagerFactory.trustManagers, java.security.SecureRandom())
                    CordovaHttpRequest.sslSocketFactory = ssl.socketFactory
                } catch (e: java.security.GeneralSecurityException) {
                    val ioException = IOException("Security exception configuring SSL context")
                    ioException.initCause(e)
                    // Setup failures surface as HttpRequestException, which CordovaHttpTask
                    // catches and reports through failed.
                    throw CordovaHttpRequest.HttpRequestException(ioException)
                }
            }
            pinned.sslSocketFactory = CordovaHttpRequest.sslSocketFactory
        }
        if (!verifyHostnames.get() && request.connection is javax.net.ssl.HttpsURLConnection) {
            val pinned = request.connection as javax.net.ssl.HttpsURLConnection
            if (CordovaHttpRequest.hostnameVerifier == null) {
                CordovaHttpRequest.hostnameVerifier = javax.net.ssl.HttpsURLConnection.getDefaultHostnameVerifier()
            }
            pinned.hostnameVerifier = CordovaHttpRequest.hostnameVerifier
        }
        // Pinning runs after the steps above, so when it is enabled its socket factory replaces
        // any factory set earlier. It needs an HTTPS URL and a pinned factory prepared beforehand,
        // or the request fails.
        if (pinningEnabled.get()) {
            if (request.connection is javax.net.ssl.HttpsURLConnection) { //Only allow pinning if using https
                val pinned = request.connection as javax.net.ssl.HttpsURLConnection
                if (CordovaHttpRequest.pinnedSocketFactory == null) {
                    throw CordovaHttpRequest.HttpRequestException(IOException("You must add at least 1 certificate in order to pin to certificates"))
                }
                pinned.sslSocketFactory = CordovaHttpRequest.pinnedSocketFactory
            } else {
                throw CordovaHttpRequest.HttpRequestException(IOException("You must use a https url to use ssl pinning"))
            }
        }
        (request.connection as? javax.net.ssl.HttpsURLConnection)?.let {
            it.hostnameVerifier = hostnameVerifierHolder.value.pinCallback
        }
    }

    protected fun prepareHeaders(): Map<String, String> {
        if (!headers.containsKey("Accept")) {
            headers.put("Accept", "*/*")
        }
        if (isHongKong && url.contains("retail/api/v3")) {
            try {
                val uri = URI(url)
                // For example, /retail/api/v3/cpp-rdm/accounts splits into "", "retail", "api",
                // "v3", "cpp-rdm", "accounts", because the leading slash yields an empty first
                // element. Index 4 is therefore "cpp-rdm", and X-Tenant becomes IMBNK.
                val path = uri.path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // The fifth path segment selects the tenant
                val tenantId = path[4]
                if (tenantIds.containsKey(tenantId)) {
                    headers.put("X-Tenant", tenantIds[tenantId] ?: "")
                } else if (tenantIds.containsKey("default")) {
                    headers.put("X-Tenant", tenantIds["default"] ?: "")
                }
            } catch (e: Exception) {
                // Headers stay unchanged when the URL has no usable tenant segment
            }
        }
        return headers
    }

    companion object {
        /**
         * These are process-wide switches shared by all tasks, and AtomicBoolean lets tasks on
         * different threads read them without locking. The defaults are no pinning, no trust-all
         * and hostname verification on.
         */
        protected val pinningEnabled = AtomicBoolean(false)
        protected val trustAllCerts = AtomicBoolean(false)
        protected val verifyHostnames = AtomicBoolean(true)
        protected val insecureFlag = AtomicBoolean(false)

        @Throws(JSONException::class)
        fun putResponseHeaders(request: CordovaHttpRequest, obj: JsonObjectWrapper) {
            try {
                // Sets the state to DONE and finishes the multipart writer, so the headers are
                // read only after all output has been written.
                request.state = CordovaHttpRequest.State.DONE
                // Ensure all multipart data has been fed to the output
                val outputStream = request.multipartWriter
                if (outputStream != null) {
                    if (request.multipart) {
                        // Writes the closing boundary so the multipart body is terminated before
                        // the stream closes.
                        outputStream.write("\r\n--00content0boundary00--\r\n")
                    }
                    try {
                        outputStream.close()
                    } catch (e: IOException) {
                        // Not much we can do
                    }

                    // Clearing the writer stops a second call from writing the boundary or closing
                    // the stream again.
                    request.multipartWriter = null
                }
            } catch (e: IOException) {
                throw CordovaHttpRequest.HttpRequestException(e)
            }
            val response = request.connection.headerFields
            val headers = JsonObjectWrapper()
            // Only the first value of each header is kept. The null key, which HttpURLConnection
            // uses for the status line, is skipped, as are headers with no values.
            for ((key, value) in response) {
                if (key != null) {
                    if (value.isNotEmpty()) {
                        headers.put(key, value[0])
                    }
                }
            }
            obj.put("headers", headers)
        }
    }
}
