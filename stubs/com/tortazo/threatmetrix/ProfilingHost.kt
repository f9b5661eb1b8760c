/*
 * Stand-in for the device-profiling host (the vendor's fingerprint server, which can't be had):
 * every post answers that the host was not reached, so TMXProfiling reports TMX_Connection_Error
 * through the TMXEndNotifier its callers handle. No request leaves the process.
 */
package com.tortazo.threatmetrix

internal object ProfilingHost {
    fun post(server: String, path: String, body: String, connectTimeoutMillis: Int, readTimeoutMillis: Int): Boolean = false
}
