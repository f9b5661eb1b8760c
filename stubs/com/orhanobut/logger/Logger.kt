/*
 * Stand-in for the orhanobut Logger library (not served by any registry): only what the app's
 * core_logger uses. Adapters print through a format strategy that adds the thread name and the
 * calling methods to each message, and a log strategy that writes to logcat.
 */
package com.orhanobut.logger

import android.util.Log

interface LogStrategy {
    fun log(priority: Int, tag: String?, message: String)
}

interface FormatStrategy {
    fun log(priority: Int, tag: String?, message: String)
}

interface LogAdapter {
    fun isLoggable(priority: Int, tag: String?): Boolean
    fun log(priority: Int, tag: String?, message: String)
}

class LogcatLogStrategy : LogStrategy {
    override fun log(priority: Int, tag: String?, message: String) {
        Log.println(priority, tag ?: "PRETTY_LOGGER", message)
    }
}

class PrettyFormatStrategy private constructor(builder: Builder) : FormatStrategy {
    private val methodCount = builder.methodCount
    private val methodOffset = builder.methodOffset
    private val showThreadInfo = builder.showThreadInfo
    private val logStrategy = builder.logStrategy ?: LogcatLogStrategy()
    private val tag = builder.tag

    override fun log(priority: Int, tag: String?, message: String) {
        val fullTag = if (tag.isNullOrEmpty() || tag == this.tag) this.tag else "${this.tag}-$tag"
        val lines = ArrayList<String>()
        if (showThreadInfo) lines.add("Thread: " + Thread.currentThread().name)
        val trace = Thread.currentThread().stackTrace
        val first = trace.indexOfFirst { it.className.startsWith("com.orhanobut.logger.") }.coerceAtLeast(0)
        trace.drop(first).dropWhile { it.className.startsWith("com.orhanobut.logger.") }
            .drop(methodOffset).take(methodCount)
            .forEach { lines.add("${it.className}.${it.methodName} (${it.fileName}:${it.lineNumber})") }
        lines.addAll(message.lines())
        lines.forEach { logStrategy.log(priority, fullTag, it) }
    }

    class Builder internal constructor() {
        internal var methodCount = 2
        internal var methodOffset = 0
        internal var showThreadInfo = true
        internal var logStrategy: LogStrategy? = null
        internal var tag = "PRETTY_LOGGER"

        fun showThreadInfo(value: Boolean) = apply { showThreadInfo = value }
        fun methodCount(value: Int) = apply { methodCount = value }
        fun methodOffset(value: Int) = apply { methodOffset = value }
        fun logStrategy(value: LogStrategy?) = apply { logStrategy = value }
        fun tag(value: String) = apply { tag = value }
        fun build() = PrettyFormatStrategy(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AndroidLogAdapter(private val formatStrategy: FormatStrategy) : LogAdapter {
    override fun isLoggable(priority: Int, tag: String?) = true
    override fun log(priority: Int, tag: String?, message: String) = formatStrategy.log(priority, tag, message)
}

object Logger {
    private val adapters = ArrayList<LogAdapter>()

    @JvmStatic
    fun addLogAdapter(adapter: LogAdapter) {
        adapters.add(adapter)
    }

    @JvmStatic
    fun log(priority: Int, tag: String?, message: String?, throwable: Throwable?) {
        var text = message ?: ""
        if (throwable != null) text = if (text.isEmpty()) Log.getStackTraceString(throwable) else text + " : " + Log.getStackTraceString(throwable)
        if (text.isEmpty()) text = "Empty/NULL log message"
        adapters.filter { it.isLoggable(priority, tag) }.forEach { it.log(priority, tag, text) }
    }

    @JvmStatic
    fun d(message: String) = log(Log.DEBUG, null, message, null)

    @JvmStatic
    fun w(message: String) = log(Log.WARN, null, message, null)
}
