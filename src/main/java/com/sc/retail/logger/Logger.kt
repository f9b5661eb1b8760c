/*
 * The app's plain logcat logger: messages at or above logLevel are printed, NO_LOG prints nothing.
 */
package com.sc.retail.logger

import android.util.Log

enum class LogLevel(val priority: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    NO_LOG(Int.MAX_VALUE)
}

object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    var logLevel: LogLevel = LogLevel.DEBUG

    @JvmStatic
    fun log(message: String) = print(LogLevel.DEBUG, TAG, message, null)

    @JvmStatic
    fun d(message: String) = print(LogLevel.DEBUG, TAG, message, null)

    @JvmStatic
    fun logd(message: String, throwable: Throwable?) = print(LogLevel.DEBUG, TAG, message, throwable)

    @JvmStatic
    fun w(tag: String, message: String) = print(LogLevel.WARN, tag, message, null)

    /** Prints [message] at [level], filled in with [args] when there are any. */
    @JvmStatic
    fun log(level: LogLevel, message: String, args: Array<out Any?>, throwable: Throwable?) =
        print(level, TAG, if (args.isEmpty()) message else message.format(*args), throwable)

    @JvmStatic
    fun e(message: String) = print(LogLevel.ERROR, TAG, message, null)

    @JvmStatic
    fun error(message: String) = print(LogLevel.ERROR, TAG, message, null)

    private fun print(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
        if (level < logLevel) return
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(level.priority, tag, text)
    }
}
