/*
 * Builds the Timber trees that carry the app's log output to logcat, a file, a remote log service
 * and a wtf handler, and maps the app's LoggerLevel onto Android and WebRTC levels. The trees are
 * created at construction. init() then plants them in Timber and sets the remote tree's error
 * callback to publish an event. Levels are applied either straight away from local debug flags or
 * later, once remote settings are available. configureTrees lets the override flag replace the
 * server values before pushing levels into each tree. clearAll drops the tree references, after
 * which the safe calls on them do nothing.
 */
package com.zennotor.vcc.shared.logging

import android.content.Context
import android.os.Handler
import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.util.Action1
import com.zennotor.util.Action2
import com.zennotor.util.di.AndroidWorkerHandler
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.logging.BasePelviTorTree
import com.zennotor.vcc.android.logging.FileTree
import com.zennotor.vcc.android.logging.LogcatTree
import com.zennotor.vcc.android.logging.RemoteTree
import com.zennotor.vcc.android.logging.ToastLog
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.android.logging.WtfTree
import com.zennotor.vcc.android.rest.LoggerLevel
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.service.ILogService
import com.zennotor.vcc.shared.events.InteractionEventAggregator
import java.util.UUID
import org.webrtc.Logging

@Singleton
class LogbackLoggingManager @Inject constructor(
    private val context: Context,
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
    logService: ILogService,
    connectivityProvider: ConnectivityProvider,
    private val interactionConfig: InteractionConfig,
    private val interactionEventAggregator: InteractionEventAggregator,
    @AndroidWorkerHandler androidHandler: Handler
) : ILoggingManager {

    /**
     * Each tree is nullable so clearAll can drop it, and every later use goes through a safe call
     * that skips a cleared tree.
     */
    private var logcatTree: LogcatTree? = null
    private var remoteTree: RemoteTree? = null
    private var fileTree: FileTree? = null
    private var wtfTree: WtfTree? = null

    /**
     * The trees exist from construction, so plantTrees in init has instances to plant unless
     * clearAll ran first.
     */
    init {
        logcatTree = LogcatTree()
        remoteTree = RemoteTree(logService, connectivityProvider)
        fileTree = FileTree(context)
        wtfTree = WtfTree(context, androidHandler)
    }

    /**
     * Every default means "log nothing": LoggerLevel.None maps to Log.ASSERT, the display flags
     * are false and the error count is 0. The local-flag branch of init relies on these defaults,
     * passing only the two flags.
     */
    private fun configureTrees(
        allowDisplayDebugOptionsByConf: Boolean = false,
        localLoggerLevelByConf: LoggerLevel = LoggerLevel.None,
        remoteLoggerLevelByConf: LoggerLevel = LoggerLevel.None,
        maxRemoteErrorLogCountByConf: Int = 0,
        allowDisplayErrorMessagesByConf: Boolean = false,
        overrideServerLogFlag: Boolean = false,
        logTraceEnabledFlag: Boolean = false,
        configurationByServer: Boolean = false
    ) {
        var allowDisplayDebugOptions = allowDisplayDebugOptionsByConf
        var localLoggerLevel = localLoggerLevelByConf
        val localLoggerLevelByConfString = localLoggerLevelByConf.toString()
        var remoteLoggerLevel = remoteLoggerLevelByConf
        var allowDisplayErrorMessages = allowDisplayErrorMessagesByConf
        var maxRemoteErrorLogCount = maxRemoteErrorLogCountByConf
        Timber.d(
            "configureTrees, allowDisplayDebugOptionsByConf: $allowDisplayDebugOptionsByConf" +
                ", localLoggerLevelByConf: $localLoggerLevelByConfString" +
                ", remoteLoggerLevelByConf: $remoteLoggerLevelByConf" +
                ", maxRemoteErrorLogCountByConf: $maxRemoteErrorLogCountByConf" +
                ", allowDisplayErrorMessagesByConf: $allowDisplayErrorMessagesByConf" +
                ", overrideServerLogFlag: $overrideServerLogFlag" +
                ", logTraceEnabledFlag: $logTraceEnabledFlag" +
                ", configurationByServer:${configurationByServer}"
        )

        if (overrideServerLogFlag) {
            Timber.wtf("configureTrees, overrideServerLogFlag is $overrideServerLogFlag, this shouldn't be used in a production code!")
        }
        if (logTraceEnabledFlag) {
            Timber.wtf("configureTrees, logTraceEnabledFlag is $logTraceEnabledFlag, this shouldn't be used in a production code!")
        }

        // With overrideServerLogFlag set, every server value is replaced. For example, a server
        // local level of None becomes Verbose, the remote level becomes Error and the cap becomes
        // Int.MAX_VALUE. logTraceEnabledFlag alone changes nothing here, so in init's local branch
        // it leaves the trees at the None defaults.
        if (overrideServerLogFlag) allowDisplayDebugOptions = true
        if (overrideServerLogFlag) localLoggerLevel = LoggerLevel.Verbose
        if (overrideServerLogFlag) remoteLoggerLevel = LoggerLevel.Error
        if (overrideServerLogFlag) allowDisplayErrorMessages = true

        if (overrideServerLogFlag) maxRemoteErrorLogCount = Int.MAX_VALUE

        Timber.d(
            "configureTrees, allowDisplayDebugOptions:$allowDisplayDebugOptions" +
                ", localLoggerLevel:$localLoggerLevel" +
                ", remoteLoggerLevel:$remoteLoggerLevel" +
                ", allowDisplayErrorMessages:$allowDisplayErrorMessages" +
                ", maxRemoteLogCount:$maxRemoteErrorLogCount"
        )

        // The logcat and file trees share the local level, so Debug reaches both as Log.DEBUG. The
        // wtf tree is always set to Log.ASSERT with display on, whatever the configuration.
        logcatTree?.init(localLoggerLevel.mapToAndroidLogLevel(), allowDisplayDebugOptions)
        fileTree?.init(localLoggerLevel.mapToAndroidLogLevel(), allowDisplayDebugOptions)
        remoteTree?.init(remoteLoggerLevel.mapToAndroidLogLevel(), allowDisplayErrorMessages, maxRemoteErrorLogCount)
        wtfTree?.init(Log.ASSERT, true)

        setLibraryLogs()
    }

    private fun plantTrees() {
        Timber.d("plantTrees")

        // onUproot runs on the old forest before uprootAll, and onPlant runs on the new one after
        // plant. Only BasePelviTorTree instances get these hooks. Because everything is uprooted
        // first, calling plantTrees again replaces the trees rather than duplicating them.
        Timber.forest()
            .mapNotNull { it as? BasePelviTorTree }
            .forEach { it.onUproot() }
        Timber.uprootAll()
        Timber.plant(*listOfNotNull<Timber.Tree>(logcatTree, fileTree, remoteTree, wtfTree).toTypedArray())
        Timber.forest()
            .mapNotNull { it as? BasePelviTorTree }
            .forEach { it.onPlant() }
    }

    private fun setLibraryLogs() {
    }

    /**
     * Called by the remote tree through the callback set in init. Publishing is wrapped so a
     * failing publish cannot escape into the logging path. The UUID is then logged at warn level,
     * and the current stack is printed to standard error by Thread.dumpStack.
     */
    private fun sendRemoteErrorBroadcast(data: UUID, message: String) {
        try {
            Timber.i("Publishing RemoteLoggerErrorActivity event")
            interactionEventAggregator.publish(RemoteLoggerErrorActivityEvent(data.toString(), message))
        } catch (e: Exception) {
            Timber.w("Error publishing RemoteLoggerErrorActivity event: %s", e)
        }

        Timber.w("LogData:%s", data.toString())
        try {
            Thread.dumpStack()
        } catch (e: Exception) {
            Timber.w("Error on Thread.dumpStack()")
        }
    }

    /**
     * This only clears the fields. Later configureTrees or init calls then skip the cleared trees
     * through their safe calls.
     */
    override fun clearAll() {
        Timber.d("clearAll")
        logcatTree = null
        remoteTree = null
        fileTree = null
        wtfTree = null
    }

    /**
     * If trace or the server log override is enabled, trees are configured from those local flags;
     * otherwise they are configured once the remote settings are available.
     */
    override fun init() {
        // Planting comes before configuration, so in the remote-settings branch the trees are
        // already in Timber before their levels are set.
        plantTrees()

        remoteTree?.exceptionCaller = (object : Action2<UUID, String> {
            override fun call(data: UUID, message: String) {
                sendRemoteErrorBroadcast(data, message)
            }
        })

        // TraceLog and ToastLog receive the raw flags whichever branch follows.
        TraceLog.init(interactionConfig.logTraceEnabledFlag)
        ToastLog.init(context, interactionConfig.overrideServerLogFlag)

        if (interactionConfig.logTraceEnabledFlag || interactionConfig.overrideServerLogFlag) {
            configureTrees(
                overrideServerLogFlag = interactionConfig.overrideServerLogFlag,
                logTraceEnabledFlag = interactionConfig.logTraceEnabledFlag
            )
        } else {
            // Configuration waits for the provider's callback. Both flags are false in this
            // branch, so passing them on never triggers the override here; only the server values
            // and configurationByServer take effect.
            clientApplicationConfigurationProvider.invokeWhenRemoteSettingsAvailable(object : Action1<IClientApplicationConfigurationProvider> {
                override fun call(config: IClientApplicationConfigurationProvider) {
                    configureTrees(
                        config.getAllowDisplayDebugOptions(),
                        config.getLoggerLevel() ?: LoggerLevel.None,
                        config.getRemoteLoggerLevel() ?: LoggerLevel.None,
                        config.getMaxRemoteErrorLogCount(),
                        config.getAllowDisplayErrorMessages(),
                        interactionConfig.overrideServerLogFlag,
                        interactionConfig.logTraceEnabledFlag,
                        configurationByServer = true
                    )
                }
            })
        }
    }

    companion object {

        /**
         * This value is shared process-wide through the companion object, and both mapping
         * functions read it each time they are called.
         */
        var loggerLevel: LoggerLevel = LoggerLevel.Debug

        /**
         * Map vcc logging library's level to vendor library's level from [Logging.Severity]
         */
        fun getJingleWebrtcLoggerLevelByVccLoggerLevel(): Logging.Severity {
            // Trace mode takes priority over the level: with TraceLog.ENABLED the result is
            // LS_SENSITIVE even when loggerLevel is None. Otherwise Debug and Info both become
            // LS_INFO, and Error and Fatal both become LS_ERROR.
            return when {
                TraceLog.ENABLED -> Logging.Severity.LS_SENSITIVE
                else -> when (loggerLevel) {
                    LoggerLevel.Verbose -> Logging.Severity.LS_VERBOSE
                    LoggerLevel.Debug -> Logging.Severity.LS_INFO
                    LoggerLevel.Info -> Logging.Severity.LS_INFO
                    LoggerLevel.Warn -> Logging.Severity.LS_WARNING
                    LoggerLevel.Error -> Logging.Severity.LS_ERROR
                    LoggerLevel.Fatal -> Logging.Severity.LS_ERROR
                    LoggerLevel.None -> Logging.Severity.LS_NONE
                }
            }
        }

        /**
         * Only trace mode or Verbose yields Log.VERBOSE. Every other level, including Debug, gives
         * Log.ASSERT.
         */
        fun getIonLoggerLevelByVccLoggerLevel(): Int {
            return when {
                TraceLog.ENABLED -> Log.VERBOSE
                else -> when (loggerLevel) {
                    LoggerLevel.Verbose -> Log.VERBOSE
                    else -> Log.ASSERT
                }
            }
        }
    }
}

/**
 * This is used by configureTrees for the logcat, file and remote trees. Fatal and None both become
 * Log.ASSERT, so those trees receive the same value for either level.
 */
internal fun LoggerLevel.mapToAndroidLogLevel(): Int {
    return when (this) {
        LoggerLevel.Verbose -> Log.VERBOSE
        LoggerLevel.Debug -> Log.DEBUG
        LoggerLevel.Info -> Log.INFO
        LoggerLevel.Warn -> Log.WARN
        LoggerLevel.Error -> Log.ERROR
        LoggerLevel.Fatal -> Log.ASSERT
        LoggerLevel.None -> Log.ASSERT
    }
}
