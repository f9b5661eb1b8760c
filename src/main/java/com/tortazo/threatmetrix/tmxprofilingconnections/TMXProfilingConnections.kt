/*
 * Connection settings of the device-profiling SDK: the connect timeout and how many times a
 * failed post to the fingerprint server is retried.
 */
package com.tortazo.threatmetrix.tmxprofilingconnections

import java.util.concurrent.TimeUnit

class TMXProfilingConnections {
    var connectionTimeoutMillis = 10_000
    var retryTimes = 0

    fun setConnectionTimeout(timeout: Int, unit: TimeUnit) = apply { connectionTimeoutMillis = unit.toMillis(timeout.toLong()).toInt() }
    fun setRetryTimes(times: Int) = apply { retryTimes = times }
}
