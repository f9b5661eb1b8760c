/*
 * Sends analytics events and performance traces to Firebase. logCustomEvent turns the parameter
 * map into a Bundle before queuing it. logScreenEvent creates and starts a trace keyed by event id
 * and records its start time. setUserId closes the trace stored under that same key and adds the
 * elapsed time as a metric. logPurchase increments a metric on a trace that is still running.
 */
package app.platform

import android.app.Application
import android.os.Bundle
import app.analytics.AnalyticsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sc.core_utils.orDefault

internal class FirebaseTracker : AnalyticsLogger {

    private var firebaseAnalytics: FirebaseAnalytics? = null

    private var traces = HashMap<String, Trace?>()
    private val traceStartTimes = HashMap<String?, Long>()

    override fun initialize(application: Application) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(application)
    }

    @Suppress("UNCHECKED_CAST")
    override fun logCustomEvent(event: String, parameters: Map<String, Any>) {
        val params = Bundle()
        // Floating-point numbers are stored as a Double and other numbers as a Long; other values
        // go through orDefault with an empty default.
        parameters.forEach { (key, value) ->
            when (value) {
                is Number -> if (value is Double || value is Float) params.putDouble(key, value.toDouble())
                    else params.putLong(key, value.toLong())
                is String -> params.putString(key, value)
                else -> params.putString(key, orDefault(value?.toString(), ""))
            }
        }
        // Before initialize runs, firebaseAnalytics is null and the event is dropped.
        firebaseAnalytics?.let { analytics ->
            analytics.logEvent(event, params)
        }
    }

    override fun logPurchase(amount: Long, methodName: String, name: String) {
        // This does nothing unless logScreenEvent has started a trace under methodName and
        // setUserId has not yet closed it.
        traces[methodName]?.incrementMetric(name, amount)
    }

    override fun logException(exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    @Suppress("UNCHECKED_CAST")
    override fun logScreenEvent(eventId: String, attributes: Map<String, Any?>?) {
        traces[eventId] = FirebasePerformance.getInstance().newTrace(eventId)
        traces[eventId]?.start()
        traceStartTimes[eventId] = System.currentTimeMillis()

        attributes?.forEach { (key, value) ->
            if (value is String && traces[eventId] != null) {
                traces[eventId]?.putAttribute(key, value)
            } else {
                // Non-string values use toString, so a null value becomes the text "null".
                traces[eventId]?.putAttribute(key, value.toString())
            }
        }
    }

    override fun setScreenName(message: String) {
        // Write the message to the crash log
        FirebaseCrashlytics.getInstance().log(message)
    }

    override fun setUserId(userId: String) {
        // For example, a trace started at 1000 ms and closed at 1450 ms gets time_to_full_display
        // 450.
        val startTime: Long? = traceStartTimes[userId]
        if (startTime != null) {
            val viewFullScreenTime: Long = System.currentTimeMillis() - startTime
            traces[userId]?.putMetric("time_to_full_display", viewFullScreenTime)
        }
        traces[userId]?.stop()
        // The key stays mapped to null, so later calls for it leave the trace untouched; the
        // stored start time is kept.
        traces[userId] = null
    }
}
