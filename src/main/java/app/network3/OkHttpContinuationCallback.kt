/*
 * Resumes a suspended coroutine with the HTTP response, or with an exception on failure.
 */
package app.network3

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * An HTTP Callback that is bound to a kotlin Continuation
 */
internal class OkHttpContinuationCallback(
    continuation: CancellableContinuation<Response>,
    val failureCause: IOException?
) : Callback {

    val continuation: CancellableContinuation<Response> = continuation

    override fun onFailure(call: Call, e: IOException) {
        // Nothing is resumed once cancelled.
        if (continuation.isCancelled) return

        // When failureCause is set, the I/O error becomes its cause and it is thrown in its place.
        val cause = this.failureCause?.let {
            it.initCause(e)
            it
        } ?: e
        continuation.resumeWithException(cause)
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response) { response.close() }
    }
}
