/*
 * Immutable description of an HTTP request; the defaults give a GET with no headers, no body and
 * an empty url.
 */
package otp

import com.sc.core_network.Method
import com.sc.core_utils.NoCoverageGenerated

import ke0.b0_2

@NoCoverageGenerated
data class RequestDetails(
    val headers: Map<String, List<String>> = emptyMap(),
    val method: Method = Method.GET,
    val body: b0_2? = null,
    val url: String = ""
)
