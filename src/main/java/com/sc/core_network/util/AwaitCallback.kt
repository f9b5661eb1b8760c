/*
 * Bridges an OkHttp callback to a suspended coroutine: a response resumes it with the Response,
 * and a failure resumes it with an exception. If a prebuilt exception is supplied, the IOException
 * becomes its cause and the prebuilt one is thrown instead.
 */
package com.sc.core_network.util

import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class AwaitCallback(
    private val continuation: CancellableContinuation<Response>,
    private val exception: IOException?
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isCancelled) return
        exception?.initCause(e)
        continuation.resumeWithException(exception?:e)
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response, onCancellation = { response.close() })
    }
}
