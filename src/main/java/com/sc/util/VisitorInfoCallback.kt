/*
 * Adapts an Adobe callback with error into a plain String callback, substituting fallback whenever
 * Adobe returns null or reports an error.
 */
package com.sc.util

import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError

class VisitorInfoCallback(
    private val callback: (String) -> Unit,
    private val fallback: String
) : AdobeCallbackWithError<String> {

    override fun call(visitorInfo: String?) {
        val result = visitorInfo ?: fallback
        callback(result)
    }

    override fun fail(adobeError: AdobeError?) {
        callback(fallback)
    }
}
