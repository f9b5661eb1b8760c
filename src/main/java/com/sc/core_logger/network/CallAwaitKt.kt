/*
 * Suspends the coroutine until an OkHttp call completes, enqueuing the call through
 * FirebasePerfOkHttpClient with a callback that holds the continuation.
 */
package com.sc.core_logger.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Response
import app.network3.OkHttpContinuationCallback

suspend fun Call.`await`(): Response {
    return suspendCancellableCoroutine { continuation ->
        FirebasePerfOkHttpClient.enqueue(this, OkHttpContinuationCallback(continuation, null))

        continuation.invokeOnCancellation {
            try {
                // Cancelling the coroutine also aborts the in-flight HTTP call.
                cancel()
            } catch (t: Throwable) {
                // Ignore cancel exception.
            }
        }
    }
}
