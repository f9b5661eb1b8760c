/*
 * Stand-in for a Firebase Performance trace (not served by any registry): records its start and
 * stop times, attributes and counters locally and writes a summary to logcat when stopped.
 */
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

class Trace internal constructor(private val name: String) {
    private val attributes = LinkedHashMap<String, String>()
    private val metrics = LinkedHashMap<String, Long>()
    private var startedAt = -1L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        if (startedAt < 0) return
        Log.d("FirebasePerformance", "$name ${SystemClock.elapsedRealtime() - startedAt} ms $attributes $metrics")
        startedAt = -1L
    }

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    fun putMetric(metricName: String, value: Long) {
        metrics[metricName] = value
    }

    fun incrementMetric(metricName: String, incrementBy: Long) {
        metrics[metricName] = (metrics[metricName] ?: 0L) + incrementBy
    }
}
