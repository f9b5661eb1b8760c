/*
 * Sends a GraphQL request from web content to the configured primary URL. handler reads a JSON
 * array with the body at index 0, an optional header object at index 1 and the HTTP method at
 * index 2. It builds an OkHttp request with a fixed header plus the caller's headers, then
 * enqueues it asynchronously with a GraphQLCallback that is given this plugin.
 */
package com.sc.feature_webview.secureweb.jshandler.network

import app.localization.AppConfig2
import app.webview.graphql.GraphQLCallback
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.sc.core_utils.hasContent
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import crypto.StringLookup
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class GraphQLPlugin(private val bridge: BridgeInterface) : BridgeHandler, KoinComponent{

    /**
     * Reassigned at the start of every handler call, so it holds only the most recent caller's
     * callback.
     */
    internal lateinit var callbackContext: CallBackFunction

    private val configLazy by inject<AppConfig2>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Resolved from Koin when the plugin is constructed, while the config is resolved on first
     * use.
     */
    val httpClient: OkHttpClient = get(named(StringLookup.decode(641)))

    override fun handler(name: String, data: String, callBack: CallBackFunction) {
        this.callbackContext = callBack
        // Any other action name gets no reply at all.
        if (name == StringLookup.decode(645)) {
            val mediaStr: String = StringLookup.decode(646)
            try {
                val dataArray = JSONArray(data)
                // optString returns an empty string when index 0 is missing, so the body can be
                // empty.
                val dataString: String = dataArray.optString(0)
                val headersString: String = dataArray.optString(1)
                var headersJson: JSONObject? = null
                if (hasContent(headersString)) {
                    headersJson = JSONObject(headersString)
                }
                // The decoded default applies only when index 2 is absent.
                val method: String = dataArray.optString(2, StringLookup.decode(647))

                //add headers
                val builder = Request.Builder()
                builder.url(configLazy.primaryUrl.url)
                builder.addHeader(StringLookup.decode(648),mediaStr)
                if (headersJson != null) {
                    val keys = headersJson.keys()
                    if (keys != null) {
                        while (keys.hasNext()){
                            val key = keys.next()
                            var value = headersJson.getString(key)
                            // addHeader appends rather than replaces, so a key equal to the fixed
                            // header adds a second value; invalid names or values throw into the
                            // catch below.
                            builder.addHeader(key,value)
                        }
                    }
                }
                val type = mediaStr.toMediaTypeOrNull()
                // OkHttp rejects a body for methods such as GET, and that error is reported
                // through the catch below.
                builder.method(method, dataString.toRequestBody(type))
                //request
                val request = builder.build()
                // This returns at once, and the response is handled later by GraphQLCallback.
                FirebasePerfOkHttpClient.enqueue (httpClient.newCall(request), GraphQLCallback(this))
            } catch (e: Exception) {
                this.callbackContext.failed(e.message)
            }
        }
    }

    companion object
}
