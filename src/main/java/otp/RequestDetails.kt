/*
 * Immutable description of an HTTP request; the defaults give a GET with no headers, no body and
 * an empty url.
 */
package otp

import com.sc.core_network.Method
import com.sc.core_utils.NoCoverageGenerated

import okhttp3.RequestBody

@NoCoverageGenerated
data class RequestDetails(
    val headers: Map<String, List<String>> = emptyMap(),
    val method: Method = Method.GET,
    val body: RequestBody? = null,
    val url: String = ""
)
