/*
 * Turns an OkHttp Call into a suspending call. It enqueues the request and resumes the coroutine
 * from the callback with either the response or the IOException. If the coroutine is cancelled, it
 * cancels the call.
 */
package com.sc.core_network.csl

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resumeWithException

suspend fun Call.await(): Response {
    // Optional call-site exception; when present it wraps the failure as its cause.
    val callStack: IOException? = null
    return suspendCancellableCoroutine { continuation ->
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Don't bother with resuming the continuation if it is already cancelled.
                if (continuation.isCancelled) return
                callStack?.initCause(e)
                val exceptionWithStacktrace = callStack ?: e
                continuation
                    .resumeWithException(exceptionWithStacktrace)
            }

            override fun onResponse(call: Call, response: Response) {
                // If the coroutine is cancelled as the response arrives, the response is closed.
                continuation.resume(response) {
                    response.close()
                }
            }
        }

        // Enqueuing through FirebasePerfOkHttpClient lets Firebase Performance record the request
        // around the callback.
        FirebasePerfOkHttpClient.enqueue(this, callback)

        continuation.invokeOnCancellation {
            try {
                cancel()
            } catch (ex: Throwable) {
                //Ignore cancel exception
            }
        }
    }
}
