/*
 * Customer video's Timber tree with a level set by init: logs below minPriority are dropped, and at
 * most maxLogCount logs pass (the remote tree's cap); each one that passes reaches proceed as a
 * TimberLog. Until init runs, only Log.ASSERT passes. Written from its subclasses (LogcatTree,
 * FileTree, RemoteTree, WtfTree) and LogbackLoggingManager.configureTrees.
 */
package com.zennotor.vcc.android.logging

import android.util.Log
import io.reactivex.disposables.Disposable
import com.zennotor.vcc.android.rest.LoggerLevel

abstract class PelviTorTree : BasePelviTorTree() {

    abstract var treeName: String

    /**
     * The subscription a subclass keeps for its log stream.
     */
    protected var logDisposable: Disposable? = null

    var minPriority: Int = Log.ASSERT
        private set
    var allowDisplay: Boolean = false
        private set
    private var maxLogCount: Int = Int.MAX_VALUE
    private var logCount: Int = 0

    fun init(minPriority: Int, allowDisplay: Boolean, maxLogCount: Int = Int.MAX_VALUE) {
        this.minPriority = minPriority
        this.allowDisplay = allowDisplay
        this.maxLogCount = maxLogCount
        this.logCount = 0
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean =
        priority >= minPriority && logCount < maxLogCount

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        logCount++
        proceed(TimberLog(priority, tag, message, t))
    }

    open fun proceed(log: TimberLog) {
    }

    /**
     * The app's level for an Android priority (Log.ASSERT is Fatal).
     */
    protected fun asLoggerLevel(priority: Int): LoggerLevel =
        when (priority) {
            Log.VERBOSE -> LoggerLevel.Verbose
            Log.DEBUG -> LoggerLevel.Debug
            Log.INFO -> LoggerLevel.Info
            Log.WARN -> LoggerLevel.Warn
            Log.ERROR -> LoggerLevel.Error
            else -> LoggerLevel.Fatal
        }
}
