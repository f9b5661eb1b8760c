/*
 * Stand-in for Firebase Performance (not served by any registry): hands out local traces that
 * time themselves and keep their attributes and metrics in memory; nothing is sent anywhere.
 */
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {
    fun newTrace(traceName: String): Trace = Trace(traceName)

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}
