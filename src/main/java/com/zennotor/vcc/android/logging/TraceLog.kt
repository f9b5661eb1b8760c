/*
 * Sends trace messages to Timber only while the global ENABLED switch is on. init sets that
 * switch. Each trace overload checks it first, so disabled tracing costs only one boolean check.
 * The level overloads map android.util.Log priorities to the matching Timber call.
 */
package com.zennotor.vcc.android.logging

import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import timber.log.Timber

/**
 * Lightweight log class
 */
class TraceLog {

    companion object {

        @JvmField var ENABLED = false

        fun init(logTraceEnabledFlag: Boolean) {

            // Until this runs, the switch is false and every trace call does nothing.
            ENABLED = logTraceEnabledFlag
        }

        @JvmStatic
        fun trace(msg: String, vararg params: Any?) {
            if (ENABLED) {
                Timber.d(msg, *params)
            }
        }

        @JvmStatic
        fun trace(throwable: Throwable, msg: String, vararg params: Any?) {
            if (ENABLED) {
                Timber.d(throwable, msg, *params)
            }
        }

        @JvmStatic
        fun trace(level: Int, msg: String, vararg params: Any?) {
            if (ENABLED) {
                // Any level outside VERBOSE to ERROR, for example 0, is logged at debug.
                when(level) {
                    VERBOSE -> Timber.v(msg, *params)
                    DEBUG -> Timber.d(msg, *params)
                    INFO -> Timber.i(msg, *params)
                    WARN -> Timber.w(msg, *params)
                    ERROR -> Timber.e(msg, *params)
                    else -> Timber.d(msg, *params)
                }
            }
        }

        @JvmStatic
        fun trace(level: Int, throwable: Throwable, msg: String, vararg params: Any?) {
            if (ENABLED) {
                when (level) {
                    VERBOSE -> Timber.v(throwable, msg, *params)
                    DEBUG -> Timber.d(throwable, msg, *params)
                    INFO -> Timber.i(throwable, msg, *params)
                    WARN -> Timber.w(throwable, msg, *params)
                    ERROR -> Timber.e(throwable, msg, *params)
                    else -> Timber.d(throwable, msg, *params)
                }
            }
        }
    }
}
