/*
 * Collects metric dictionaries in an in-memory histogram list, stamping each one with the current
 * time under the timestamp key unless the caller already supplied one.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.Transient

open class PelvitorWebRtcMetrics : WebRtcMetrics {

    companion object {
        internal const val VccMetricsTimestampKey = "timestamp"
    }

    override val histogram: MutableList<Map<String, Any>> = mutableListOf()

    /**
     * Transient, so serialization skips the formatter. The Z is a literal character appended to
     * time in the default time zone.
     */
    @Transient
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())

    private fun Map<String, Any>.histogramValueWithTimestamp(): Map<String, Any> {
        // An existing timestamp is kept and the same map is returned. Otherwise a copy gets the
        // new entry, so the caller's map is never changed.
        if(containsKey(VccMetricsTimestampKey)) return this

        val now = dateFormat.format(Date())
        return toMutableMap().apply {
            put(VccMetricsTimestampKey, now)
        }
    }

    override fun push(dictionary: Map<String, Any>) {
        histogram.add(dictionary.histogramValueWithTimestamp())
    }
}
