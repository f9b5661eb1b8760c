/*
 * Stand-ins for Firebase Performance network instrumentation (not served by any registry). They
 * measure nothing: calls and connections run unchanged.
 */
package com.google.firebase.perf.network

import java.io.InputStream
import java.net.URL
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun execute(call: Call): Response = call.execute()

    @JvmStatic
    fun enqueue(call: Call, callback: Callback) = call.enqueue(callback)
}

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any): Any = connection

    @JvmStatic
    fun openStream(url: URL): InputStream = url.openStream()
}
