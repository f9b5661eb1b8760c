/*
 * Prints log messages at or above a configured level through the planted log tree, and stores
 * messages at or above an error level as JSON items in a local store. Both queues wrap the same
 * LogStore, so strings read from the local store pass straight into the pending queue. Stored
 * items move to the pending queue in three cases: an urgent call, a large or numerous batch, or a
 * timer tick while the active count is positive.
 */
package com.sc.core_logger.initializer

import com.sc.core_logger.Logger
import com.sc.core_logger.enums.LogLevel
import com.sc.core_logger.queue.LocalLogQueue
import com.sc.core_logger.queue.PendingLogQueue
import com.sc.core_logger.store.LogStore
import com.sc.core_logger.util.runRecordBlock
import app.logging.config.LoggingConfig
import eqwhbtf.an_2
import java.io.Serializable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import model.AppInfo
import org.json.JSONException
import org.json.JSONObject
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.LogcatLogStrategy
import com.orhanobut.logger.Logger as OrhanobutLogger
import com.orhanobut.logger.PrettyFormatStrategy
import app.platform2.LogTags

class LogFacade {

    /**
     * Volatile so the timer thread sees changes made by onStop. The timer only moves items while
     * this is above zero.
     */
    @Volatile
    internal var activeCount = 0
    private val localQueue: LocalLogQueue
    private val pendingQueue: PendingLogQueue

    init {
        // Configure and plant the log tree
        val config = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(true)
            .methodCount(2)
            .methodOffset(4)
            .tag(LogTags.tagOf(this))
            .logStrategy(LogcatLogStrategy())
            .build()
        OrhanobutLogger.addLogAdapter(AndroidLogAdapter(config))

        val writer = LogStore()
        localQueue = LocalLogQueue(writer)
        pendingQueue = PendingLogQueue(writer)

        // The first run comes 5 s after construction. Each later run starts 30 s after the
        // previous one ends, so runs never overlap.
        Executors.newSingleThreadScheduledExecutor()
            .scheduleWithFixedDelay({ runRecordBlock { onTimer() } }, 5L, 30L, TimeUnit.SECONDS)
    }

    private suspend fun onTimer() {
        val isActive = activeCount > 0
        val hasItems = localQueue.isNotEmpty()
        LogTags.tagOf(this)
        // Both conditions must hold. A zero count or an empty local queue skips the move entirely.
        if (!hasItems || !isActive) return
        val strings = localQueue.store.readLocalLogStrings()
        pendingQueue.addLocalLogStringList(strings)
    }

    private suspend fun recordLogItem(info: AppInfo, isError: Boolean) {
        val json: JSONObject? = try {
            JSONObject().apply {
                put(an_2.a(43669), info.tag)
                put(an_2.a(43670), info.time)
                put(an_2.a(43671), info.level)
                put(an_2.a(43672), info.deviceId)
                put(an_2.a(43673), info.message)
                put(an_2.a(43674), info.platform)
                put(an_2.a(43675), info.osVersion)
            }
        } catch (e: JSONException) {
            LogTags.tagOf(info)
            e.toString()
            null
        }

        val text = json.toString()
        if (text.isBlank()) return

        val size = text.length
        val itemCount = localQueue.store.addLocalLogItem(text)
        // For example, a 300-character item that brings the stored count to 10 triggers a move. A
        // third 300-character item does not, unless the call is urgent.
        val needFlush = isError || size >= 4096 || itemCount >= 10
        if (!needFlush) return

        LogTags.tagOf(this)
        val strings = localQueue.store.readLocalLogStrings()
        pendingQueue.addLocalLogStringList(strings)
    }

    suspend fun onStop() {
        val before = activeCount
        val after = activeCount - 1
        OrhanobutLogger.d(an_2.a(43677) + before + an_2.a(43678) + after + an_2.a(43679))
        // The count is logged and left at zero rather than going negative.
        if (activeCount == 0) {
            OrhanobutLogger.w(an_2.a(43680))
            return
        }
        // Decremented under the Logger class lock, which the static @Synchronized logCounter holds
        // while incrementing, so neither update is lost.
        if (synchronized(Logger::class.java) { --activeCount } != 0) return
        if (!localQueue.isNotEmpty()) return
        val strings = localQueue.store.readLocalLogStrings()
        pendingQueue.addLocalLogStringList(strings)
    }

    fun log(level: LogLevel, message: Serializable?, args: Array<out Any?>?, tag: String?, isError: Boolean) {
        logMessage(null, level, message, args ?: arrayOf(), tag, isError)
    }

    fun logMessage(
        throwable: Throwable?,
        level: LogLevel,
        message: Any?,
        args: Array<out Any?>,
        tag: String?,
        isUrgent: Boolean
    ) {
        // Arguments are only applied when none of them is null
        val messageStr = message.toString().let { raw ->
            if (args.isEmpty() || args.any { it == null }) raw else String.format(raw, *args)
        }

        // Printing and storing use separate thresholds, so a message can be printed, stored, both
        // or neither.
        if (level >= LoggingConfig.logLevel) {
            OrhanobutLogger.log(level.value, tag, messageStr, throwable)
        }
        if (level >= LoggingConfig.errorLevel) {
            runRecordBlock {
                // The message is capped at 4096 characters. The JSON built in recordLogItem adds
                // further fields, so the size check there can still pass.
                val safe = LogTags.truncate(4096, messageStr)
                val item = AppInfo(
                    tag ?: LogTags.tagOf(AppInfo.Companion),
                    level.toString(),
                    safe
                )
                recordLogItem(item, isUrgent)
            }
        }
    }

    private companion object
}
