/*
 * Cancels the wrapped OkHttp call when invoked as a cancellation handler, and swallows any error
 * that cancel throws.
 */
package com.sc.core_network.util

import okhttp3.Call

internal class CallCanceller(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (t: Throwable) {
            // fail silently on canceling network requests
        }
    }
}
