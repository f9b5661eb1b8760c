/*
 * A process-wide logging entry point that forwards each call to an optional logFacade. All facade
 * logging is skipped without error until logFacade is assigned. The level methods and logError are
 * @Synchronized, so those calls are serialised on the Logger object. logMap also sends its
 * attributes to AnalyticsTracker even when no facade is set. logException also passes the
 * exception to Crashlytics.
 */
package com.sc.core_logger

import com.sc.core_logger.enums.Channel
import com.sc.core_logger.enums.LogLevel
import com.sc.core_logger.initializer.LogFacade
import com.sc.core_logger.util.runRecordBlock
import app.platform2.AnalyticsTracker
import app.platform2.LogTags
import strings.StringLookup
import com.orhanobut.logger.Logger as OrhanobutLogger
import java.io.Serializable
import com.google.firebase.crashlytics.FirebaseCrashlytics

object Logger {

    var logFacade: LogFacade? = null

    @JvmStatic
    @Synchronized
    fun debug(message: Serializable?, vararg params: Any?, tag: String = LogTags.tagOf(this)) {
        logFacade?.log(LogLevel.DEBUG, message, params, tag, isError = false)
    }

    @JvmStatic
    @Synchronized
    fun info(message: String?, vararg params: Any?, tag: String = LogTags.tagOf(this)) {
        logFacade?.log(LogLevel.INFO, message, params, tag, isError = false)
    }

    @JvmStatic
    @Synchronized
    fun warn(message: String?, vararg params: Any?, tag: String = LogTags.tagOf(this)) {
        logFacade?.log(LogLevel.WARN, message, params, tag, isError = false)
    }

    /**
     * Calls logError with an empty params array and the default caller. The argument order here is
     * message first, then exception, the reverse of logError.
     */
    @JvmStatic
    @Synchronized
    fun error(message: Any?, exception: Throwable? = null) {
        logError(exception, message, arrayOf())
    }

    @JvmStatic
    @Synchronized
    fun logError(
        exception: Throwable? = null,
        message: Any?,
        params: Array<Any>,
        caller: String = LogTags.tagOf(this),
        isForce: Boolean = false
    ) {
        logFacade?.logMessage(exception, LogLevel.ERROR, message, params, caller, isForce)
    }

    @JvmStatic
    @Synchronized
    fun logMap(attributes: Map<String, Any?>?, channel: Channel, level: LogLevel) {
        val message = StringLookup.get(32616)
        logFacade?.let {
            it.logMessage(
                null,
                level,
                StringLookup.get(32619),
                arrayOf<Any>(channel, message, attributes.toString()),
                isUrgent = false,
                tag = StringLookup.get(32620)
            )
        }
        // This call sits outside the facade block, so analytics are tracked even when logFacade is
        // null.
        AnalyticsTracker.trackEvent(
            eventData = attributes as Map<String, Any>?,
            channel = channel
        )
    }

    @JvmStatic
    @Synchronized
    fun logException(exception: Exception, provider: Channel) {
        logFacade?.apply {
            logMessage(
                exception,
                LogLevel.ERROR,
                StringLookup.get(32622),
                arrayOf(provider.name, exception),
                isUrgent = true,
                tag = StringLookup.get(32623)
            )
        }

        // A failure in this call is swallowed. The first stack frame that LogTags.isInternalFrame
        // rejects goes to LogTags.callerTag, and nothing is reported if every frame counts as
        // internal.
        try {
            FirebaseCrashlytics.getInstance().recordException(exception)
        } catch (ex: Exception) {
            var caller = Thread.currentThread().stackTrace
                .firstOrNull { !LogTags.isInternalFrame(it) }

            caller?.let { LogTags.callerTag(it) }
        }
    }

    @JvmStatic
    @Synchronized
    fun logCounter() {
        logFacade?.apply {
            // activeCount is read from the facade. The message shows it before and after the
            // increment, for example 4 and then 5, and it advances only while logFacade is
            // non-null.
            val message =
                "${StringLookup.get(32626)}$activeCount${StringLookup.get(32627)}${activeCount + 1}${StringLookup.get(32628)}"
            // Priority 3 is the debug level
            OrhanobutLogger.d(message)
            activeCount++
        }
    }

    @JvmStatic
    fun onStop() {
        runRecordBlock {
            logFacade?.onStop()
        }
    }
}
