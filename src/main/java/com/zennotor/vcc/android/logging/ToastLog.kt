/*
 * Shows log messages both through Timber and as long Android toasts, but only while the global
 * ENABLED switch is on. init stores the application context used for toasts and sets the switch.
 * Every toastLog overload checks the switch first; if it is off, nothing is logged or shown.
 * Because context is lateinit, init must run before any call made while ENABLED is true, or the
 * toast step throws.
 */
package com.zennotor.vcc.android.logging

import android.content.Context
import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import android.widget.Toast
import timber.log.Timber

/**
 * Unified log class with toasts
 */
class ToastLog {

    companion object {

        @JvmField var ENABLED = false
        private lateinit var context: Context

        private fun showToast(template: String, vararg params: Any?) {
            // Uses Java String.format, so msg must be a format template whose placeholders match
            // params.
            Toast.makeText(context, String.format(template, *params), Toast.LENGTH_LONG).show()
        }

        fun init(context: Context,
                 overrideServerLogFlag: Boolean) {

            this.context = context
            // The switch comes from the caller's override flag, so toasts stay off unless that
            // flag is true.
            this.ENABLED = overrideServerLogFlag
        }

        @JvmStatic
        fun toastLog(msg: String, vararg params: Any?) {
            if (ENABLED) {
                Timber.d(msg, *params)
                showToast(msg, *params)
            }
        }

        @JvmStatic
        fun toastLog(throwable: Throwable, msg: String, vararg params: Any?) {
            if (ENABLED) {
                Timber.d(throwable, msg, *params)
                // The throwable goes only to Timber; the toast shows just the formatted message.
                showToast(msg, *params)
            }
        }

        @JvmStatic
        fun toastLog(level: Int, msg: String, vararg params: Any?) {
            if (ENABLED) {
                // Unknown level values fall back to debug logging, but the toast is still shown.
                when(level) {
                    VERBOSE -> Timber.v(msg, *params)
                    DEBUG -> Timber.d(msg, *params)
                    INFO -> Timber.i(msg, *params)
                    WARN -> Timber.w(msg, *params)
                    ERROR -> Timber.e(msg, *params)
                    else -> Timber.d(msg, *params)
                }
                showToast(msg, *params)
            }
        }

        @JvmStatic
        fun toastLog(level: Int, throwable: Throwable, msg: String, vararg params: Any?) {
            if (ENABLED) {
                when(level) {
                    VERBOSE -> Timber.v(throwable, msg, *params)
                    DEBUG   -> Timber.d(throwable, msg, *params)
                    INFO    -> Timber.i(throwable, msg, *params)
                    WARN    -> Timber.w(throwable, msg, *params)
                    ERROR   -> Timber.e(throwable, msg, *params)
                    else    -> Timber.d(throwable, msg, *params)
                }
                showToast(msg, *params)
            }
        }
    }
}
