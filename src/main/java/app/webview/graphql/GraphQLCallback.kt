/*
 * OkHttp callback that reports a GraphQL request's outcome to the plugin's callbackContext. A
 * transport failure sends the exception message, and a response sends its full body text.
 */
package app.webview.graphql

import com.sc.feature_webview.secureweb.jshandler.network.GraphQLPlugin
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Passes the HTTP result of a GraphQL request to the plugin's JS callback.
 */
internal class GraphQLCallback(private val plugin: GraphQLPlugin) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        plugin.callbackContext.failed(e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        // The status code is not checked, so any response with a body goes to success. use closes
        // the reader, and a null body goes to failed.
        response.body?.byteStream()?.bufferedReader()?.use {
            plugin.callbackContext.success(it.readText())
        } ?: kotlin.run {
            plugin.callbackContext.failed("response body is null")
        }
    }

}
