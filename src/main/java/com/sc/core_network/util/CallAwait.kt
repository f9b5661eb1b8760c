/*
 * Turns an OkHttp Call into a suspending function. The call is enqueued through
 * FirebasePerfOkHttpClient so it is monitored. The coroutine resumes with the response or the
 * IOException, and cancelling the coroutine cancels the call.
 */
package com.sc.core_network.util

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

suspend fun Call.await(): Response {
    return suspendCancellableCoroutine { continuation ->
        val callback = object : Callback {
            override fun onResponse(call: Call, response: Response) {
                continuation.resume(response) { response.close() }
            }

            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }
        }

        FirebasePerfOkHttpClient.enqueue(this, callback)

        continuation.invokeOnCancellation {
            this@await.cancel()
        }
    }
}
