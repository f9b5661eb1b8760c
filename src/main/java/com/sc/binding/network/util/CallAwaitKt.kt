/*
 * Bridges a callback-based enqueue into a suspending call. The request is enqueued through
 * FirebasePerfOkHttpClient, and its callback resumes the coroutine with either the response or the
 * IOException. Coroutine cancellation is forwarded to the receiver's cancel().
 */
package com.sc.binding.network.util

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Suspends until the [Call] completes with a [Response].
 * If the coroutine is cancelled, the [Call] execution is cancelled too.
 */
@Suppress("BlockingMethodInNonBlockingContext")
public suspend fun Call.await(): Response =
    suspendCancellableCoroutine { continuation ->
        var exception: IOException? = null

        FirebasePerfOkHttpClient.enqueue(this, object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                // A failure that arrives after cancellation is dropped, since the continuation has
                // already finished.
                if (continuation.isCancelled) return
                exception?.initCause(e)
                val finalException = exception ?: e
                continuation.resumeWithException(finalException)
            }

            override fun onResponse(call: Call, response: Response) {
                continuation.resume(response) { response.close() }
            }

        })
        // This handler is registered after the enqueue, and any throwable from cancel() is
        // swallowed so cancellation itself never fails.
        continuation.invokeOnCancellation {
            try {
                cancel()
            } catch (_: Throwable) {
                // failures while cancelling are ignored
            }
        }
    }
