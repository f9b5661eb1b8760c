/*
 * Resumes a suspended coroutine with the HTTP response, or with an exception on failure.
 */
package app.network3

import ke0.c0_2
import ke0.e_2
import ke0.f_2
import qd0.k_2
import qd0.l_2
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * An HTTP Callback that is bound to a kotlin Continuation
 */
internal class OkHttpContinuationCallback(
    continuation: l_2<c0_2>,
    val failureCause: IOException?
) : f_2 {

    val continuation: k_2<c0_2> = continuation

    override fun onFailure(call: e_2, e: IOException) {
        // Nothing is resumed once cancelled.
        if (continuation.isCancelled) return

        // When failureCause is set, the I/O error becomes its cause and it is thrown in its place.
        val cause = this.failureCause?.let {
            it.initCause(e)
            it
        } ?: e
        continuation.resumeWithException(cause)
    }

    override fun onResponse(call: e_2, response: c0_2) {
        continuation.resume(response)
    }
}
