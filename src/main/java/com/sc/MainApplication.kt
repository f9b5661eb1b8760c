/*
 * Sets the application up at startup: it starts the modules and analytics, then loads analytics
 * configs plus product, category and customer-segment mappings into the shared StandardAnalytics
 * manager. The configs come either from a background fetch or from a bundled asset, and both paths
 * end in the same callback. Afterwards it installs one log facade under a lock, fills
 * LoggingConfig with levels, headers and a session-backed user id provider, and sets the retail
 * logger's level. A toast names the environment when it differs from a looked-up string.
 */
package com.sc

import android.annotation.SuppressLint
import android.app.Application
import android.widget.Toast
import analytics.RestGateway
import analytics.config.AnalyticsConfigCallback
import analytics.config.ConfigFetchTask
import app.analytics.AnalyticsLogger
import app.analytics.TrackingSdk
import app.common.AppInfoProvider
import app.localization.AppConfig2
import app.logging.config.LoggingConfig
import app.network.correlation.CorrelationHeaders
import app.platform.EnvironmentResolver
import app.platform2.AppContext
import app.platform2.LogTags
import app.session3.AuthManager
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.model.AnalyticsConfigs
import com.sc.analytics.services.AnalyticsCategoryMappingListType
import com.sc.analytics.services.AnalyticsCustomerSegmentMappingListType
import com.sc.analytics.services.AnalyticsProductMappingListType
import com.sc.core_logger.Logger
import com.sc.core_logger.enums.LogLevel
import com.sc.core_logger.initializer.LogFacade
import com.sc.core_network.di.certificatePins
import com.sc.core_starter.ModuleStarter
import crypto.BaseApplication
import crypto.ResponseBuilder
import crypto.StringLookup
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject
import com.sc.retail.logger.Logger as Logger2
import com.google.gson.Gson
import java.io.IOException
import java.io.InputStream

@SuppressLint("Registered")
open class MainApplication : BaseApplication() {

    companion object {
        /**
         * Assigned in the instance initializer, so it points at this object from construction
         * onward, before onCreate runs.
         */
        var instance: Application? = null
            private set

        init {
            // Runs once, when the companion is first loaded.
            ResponseBuilder.ensureLoaded()
        }
    }

    init {
        instance = this
    }

    /**
     * Resolved lazily on first access, and in onCreate that first access comes after
     * ModuleStarter(this).start().
     */
    private val configRepository by inject<AppConfig2>()
    private val analyticsInitializer by inject<AnalyticsLogger>()
    private val analyticsManagerIns by inject<TrackingSdk>()
    private val standardAnalytics by inject<StandardAnalytics>()
    private val appSettings by inject<AppInfoProvider>()
    private val cslSessionManager by inject<AuthManager>()

    override fun onCreate() {
        super.onCreate()
        ModuleStarter(this).start()
        analyticsInitializer.initialize(this)
        val analyticsConfig = configRepository.analyticsConfig
        // With no analytics config, all of the config and mapping loading is skipped.
        analyticsConfig?.let { config ->
            // getInstance creates the instance when there is none yet.
            val analytics = StandardAnalytics.getInstance()
            val configPath = config.apiVersion
            val configManager = analytics.analytics
            val callback = AnalyticsConfigCallback(configManager, this)
            // A shared holder lets the background fetch task and the asset branch both deliver the
            // parsed configs into one slot.
            val configsRef = Ref.ObjectRef<AnalyticsConfigs?>()
            var inputStream: InputStream
            // Configs are either fetched on a worker thread or read from the bundled assets
            if (configPath.startsWith(StringLookup.get(31424), false)) {
                val gateway = RestGateway()
                // The thread is not joined, so the mapping setup below runs while the fetch may
                // still be in progress, and its results arrive through callback.
                Thread(ConfigFetchTask(gateway, configPath, configsRef, callback)).start()
            } else {
                try {
                    // apiVersion is used directly as the asset file name in this branch.
                    inputStream = assets.open(configPath)
                    var json: String? = null
                    try {
                        // The buffer is sized by available() and filled with a single read call.
                        val size = inputStream.available()
                        val buffer = ByteArray(size)
                        inputStream.read(buffer, 0, size)
                        json = String(buffer, Charsets.UTF_8)
                    } catch (ex: IOException) {
                    }
                    inputStream.close()
                    // If reading threw, json is still null when it is handed to Gson().fromJson, and
                    // the callback runs with whatever comes back.
                    configsRef.element = Gson().fromJson(json, AnalyticsConfigs::class.java)
                    callback.onConfigs(configsRef.element)
                } catch (ex: IOException) {
                    // A failure to open the asset skips both parsing and the callback.
                    ex.printStackTrace()
                }
            }
            val productManager = analytics.analytics
            val productMappingService = productManager.productDetailLookup
            val defaultCountry = StringLookup.get(31425)
            // Each mapping service takes the global country when one is set and falls back to the
            // looked-up default otherwise.
            productMappingService.countryName = productManager.analyticsGlobal?.country ?: defaultCountry
            try {
                inputStream = assets.open(StringLookup.get(31426))
                var json: String? = null
                try {
                    val size = inputStream.available()
                    val buffer = ByteArray(size)
                    inputStream.read(buffer, 0, size)
                    json = String(buffer, Charsets.UTF_8)
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
                inputStream.close()
                // json is null here if the read above threw, and it is passed on in that state.
                productMappingService.productDetails = Gson().fromJson(
                    json,
                    AnalyticsProductMappingListType().type
                )
            } catch (ex: IOException) {
                // An asset that cannot be opened leaves these mappings unset, and the category and
                // segment loads still run.
                ex.printStackTrace()
            }
            // The category and segment blocks repeat the product steps, each with its own asset
            // name and list type.
            val categoryManager = analytics.analytics
            val categoryMappingService = categoryManager.actionRegistry
            categoryMappingService.countryName = categoryManager.analyticsGlobal?.country ?: defaultCountry
            try {
                inputStream = assets.open(StringLookup.get(31427))
                var json: String? = null
                try {
                    val size = inputStream.available()
                    val buffer = ByteArray(size)
                    inputStream.read(buffer, 0, size)
                    json = String(buffer, Charsets.UTF_8)
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
                inputStream.close()
                categoryMappingService.categoryDetails = Gson().fromJson(
                    json,
                    AnalyticsCategoryMappingListType().type
                )
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            val segmentManager = analytics.analytics
            val customerSegmentMappingService = segmentManager.clickHandlerRegistry
            customerSegmentMappingService.segmentName = segmentManager.analyticsGlobal?.country ?: defaultCountry
            try {
                inputStream = assets.open(StringLookup.get(31429))
                var json: String? = null
                try {
                    val size = inputStream.available()
                    val buffer = ByteArray(size)
                    inputStream.read(buffer, 0, size)
                    json = String(buffer, Charsets.UTF_8)
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
                inputStream.close()
                customerSegmentMappingService.customerSegments = Gson().fromJson(
                    json,
                    AnalyticsCustomerSegmentMappingListType().type
                )
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            // This final expression only makes sure the instance exists, and the value of let is
            // not used.
            StandardAnalytics.getInstance()
        }
        // The lock on the Logger class makes the check and the creation of the facade one step, so
        // an existing facade is reported through LogTags rather than replaced.
        synchronized(Logger::class.java) {
            AppContext.application = this
            if (Logger.logFacade != null) {
                LogTags.tagOf(Logger)
            } else {
                Logger.logFacade = LogFacade()
            }
        }
        val trackingId: String? = configRepository.analyticsConfig?.trackingId
        // The imported certificate pins go into customHeaders only when no user is logged in, and
        // null is used otherwise.
        val certificatePins = if (!appSettings.isLoggedIn()) {
            certificatePins
        } else {
            null
        }
        LoggingConfig.logTag = trackingId
        LoggingConfig.customHeaders = certificatePins
        // isLoggedIn is read above, before clearCache runs.
        appSettings.clearCache()
        LoggingConfig.appLabel = StringLookup.get(31431)
        LoggingConfig.logLevel = LogLevel.CLOSE
        // Each level is assigned and then applied through updateLevel, so INFO is the last level
        // applied.
        LoggingConfig.updateLevel(LogLevel.CLOSE)
        LoggingConfig.errorLevel = LogLevel.INFO
        LoggingConfig.updateLevel(LogLevel.INFO)
        val appversion = appSettings.getVersionName(this)
        LoggingConfig.deviceInfo = appversion
        // The session token is the current correlation id, read once at startup.
        LoggingConfig.sessionToken = CorrelationHeaders.sessionCorrelationId
        // Read for the logger setup; the logging configuration keeps no copy of it
        configRepository.endpoint
        // The lambda reads the session manager on every call, so it returns the current id, or
        // else the username, each only when it is not blank, and null when both are
        // flagged.
        LoggingConfig.userIdProvider = provider@{
            val id = cslSessionManager.path
            if (!id.isBlank()) {
                return@provider id
            }
            val username = cslSessionManager.url
            if (!username.isBlank()) {
                return@provider username
            }
            return@provider null
        }

        // The retail logger only keeps the level; the context is resolved but not stored
        applicationContext.applicationContext
        // The fully qualified LogLevel keeps the retail logger's enum apart from the imported
        // core_logger LogLevel.
        Logger2.logLevel = com.sc.retail.logger.LogLevel.NO_LOG

        val environ = EnvironmentResolver.getEnvironment()
        // The message places the resolved environment between two looked-up strings.
        if (StringLookup.get(31440) != environ) {
            Toast.makeText(
                applicationContext,
                StringLookup.get(31441) + environ + StringLookup.get(31442),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
