/*
 * Declares the string keys for the launcher's initialization parameters and extras. Public keys
 * cover server addresses, entry and medium settings, session identifiers, transport flags and
 * notification content. Private keys can be referenced only within this file.
 */
package com.zennotor.vcc.android.activities

import android.content.Intent
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import app.olp.components.DaggerLibuiComponent
import dagger.Lazy
import javax.inject.Inject
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.util.PelvitorKeyStore
import com.zennotor.util.extensions.asString
import com.zennotor.util.extensions.safeGet
import com.zennotor.vcc.android.VccLibVersion
import com.zennotor.vcc.android.activities.initializing.VccInitializingActivity
import com.zennotor.vcc.android.components.initializing.applaunchflow.AppLaunchFlow
import com.zennotor.vcc.android.errorHandling.PelvitorUncaughtExceptionHandler
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.helpers.DeviceTokenHelper
import com.zennotor.vcc.android.helpers.FlavorChecker
import com.zennotor.vcc.android.helpers.PelvitorNotificationConfiguration
import com.zennotor.vcc.android.helpers.NativeLibsLoader
import com.zennotor.vcc.android.launcher.PelvitorConfiguration
import com.zennotor.vcc.android.launcher.NotificationConfiguration
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider
import com.zennotor.vcc.shared.logging.ILoggingManager
import kotlin.jvm.JvmField
import java.io.IOException
import java.net.SocketException

/**
 * The services base address and the websocket base address have separate keys.
 */
const val INIT_PARAMS_SERVERADDRESS_KEY = "servicesBaseAddress"
const val INIT_PARAMS_SERVERWEBSOCKET_KEY = "servicesWssBaseAddress"
const val INIT_PARAMS_ENTRYTYPE_KEY = "entryType"
const val INIT_PARAMS_CONTINUOUS_CHAT = "enableContinuousChat"
const val INIT_PARAMS_NO_WAITING_CHAT = "enableNoWaitingChat"
const val INIT_PARAMS_MEDIUMTYPE_KEY = "mediumType"
const val INIT_PARAMS_WEBID_KEY = "webId"
const val INIT_PARAMS_SESSIONKEY_KEY = "cvcSessionKey"
const val INIT_PARAMS_ENTRYDOCUMENTID_KEY = "entryDocumentId"
const val INIT_PARAMS_SUBJECTID_KEY = "subjectId"
/**
 * The broken* keys form one group with one key per transport: plain TCP, websocket, WebRTC over
 * UDP, TCP and TLS, and HTTP polling.
 */
const val INIT_PARAMS_BROKENTCP_KEY = "brokenTcp"
const val INIT_PARAMS_BROKENWSS_KEY = "brokenWebsocket"
const val INIT_PARAMS_BROKENWEBRTCUDP_KEY = "brokenWebrtcUdp"
const val INIT_PARAMS_BROKENWEBRTCTCP_KEY = "brokenWebrtcTcp"
const val INIT_PARAMS_BROKENWEBRTCTLS_KEY = "brokenWebrtcTls"
const val INIT_PARAMS_BROKENHTTP_KEY = "brokenHttpPolling"

/**
 * This key stands on its own, outside the broken* group above.
 */
const val INIT_PARAMS_TRYTCP_KEY = "tryTcp"

/**
 * Unlike the camelCase parameter keys around it, this value is in upper snake case.
 */
const val INIT_PARAMS_NOTIFICATION = "NOTIFICATION_INIT_PARAMS"
const val INIT_PARAMS_INTERACTION_TOKEN = "interactionToken"
const val INIT_PARAMS_LIB_VERSION = "libVersion"
const val INIT_PARAMS_NOTIFICATION_TITLE = "notificationTitle"
const val INIT_PARAMS_NOTIFICATION_MESSAGE = "notificationMessage"
const val INIT_PARAMS_NOTIFICATION_IDENTIFIER = "notificationIdentifier"
const val INIT_PARAMS_NOTIFICATION_BACKGROUND_COLOR = "notificationBackgroundColor"
const val INIT_PARAMS_NOTIFICATION_PACKAGE_NAME ="notificationPackageName"
/**
 * There are two icon keys, one below Lollipop and one for Lollipop and later, so a separate icon
 * can be given for each range of Android versions.
 */
const val INIT_PARAMS_NOTIFICATION_ICON_LOWER_LOLIPOP = "notificationIconLowerLollipop"
const val INIT_PARAMS_NOTIFICATION_ICON_HIGHER_LOLIPOP = "notificationIconHigherLollipop"

@Deprecated("Legacy code")
const val INIT_PARAMS_ASKCAMERA_KEY = "askCameraDuringVerification"
@Deprecated("Legacy code")
const val INIT_PARAMS_ASKMICROPHONE_KEY = "askMicrophoneDuringVerification"

/**
 * Most of these private values are in upper snake case, unlike the public parameter keys.
 */
private const val EXTRA_INITPARAMS_KEY = "INIT_PARAMS"
@Deprecated("Legacy code")
private const val EXTRA_ONLYTESTS_KEY = "onlyTests"
private const val EXTRA_ENTRY_TYPE_CHECK_KEY = "ENTRY_TYPE_CHECK"
private const val EXTRA_CHAT_ENABLED_KEY = "CHAT_ENABLED"
private const val EXTRA_AUDIO_ENABLED_KEY = "AUDIO_ENABLED"
private const val EXTRA_VIDEO_ENABLED_KEY = "VIDEO_ENABLED"
/**
 * This is the only private key whose value is in camelCase.
 */
private const val EXTRA_REGION_ID = "regionID"

/**
 * The OVERRIDE keys name values that replace a default, covering server logging, the toolbar text,
 * PDF signing and back button visibility.
 */
private const val EXTRA_OVERRIDE_LOG_FLAG = "OVERRIDE_SERVER_LOG_FLAG"
private const val EXTRA_LOG_TRACE_ENABLED_FLAG = "LOG_TRACE_ENABLED_FLAG"
private const val EXTRA_OVERRIDE_TOOLBAR_TEXT = "OVERRIDE_TOOLBAR_TEXT"
private const val EXTRA_OVERRIDE_PDF_SIGNING_ENABLED = "OVERRIDE_PDF_SIGNING_ENABLED"
private const val EXTRA_OVERRIDE_BACK_BUTTON_VISIBILITY = "OVERRIDE_BACK_BUTTON_VISIBILITY_FLAG"

/**
 * Activity which opens VCC.
 * It passes the launch parameters from the incoming intent to the VCC library.
 */
@Suppress("TooManyFunctions", "LargeClass")
abstract class BaseLauncherActivity : AppCompatActivity() {

    @JvmField
    @Inject
    var appLaunchFlow: AppLaunchFlow? = null

    open val MEDIUM_TYPE_FALLBACK_VALUE: InteractionType = InteractionType.Video

    @Inject
    lateinit var clientSystemInfoProvider: Lazy<IClientSystemInfoProvider>

    @Inject
    lateinit var loggingManager: Lazy<ILoggingManager>

    @Inject
    lateinit var flavorChecker: FlavorChecker

    @Inject
    lateinit var uncaughtExceptionHandler: Lazy<PelvitorUncaughtExceptionHandler>

    private lateinit var initParamsMap: Map<String, String>

    private lateinit var initParamsString: String

    private var entryTypeCheckOnlyFlag: Boolean? = null

    private var overrideServerLogFlag = false

    private var isBackButtonVisibleFlag = false

    private var logTraceEnabledFlag = false

    private var overridePdfSigningEnabled = false;

    private var overrideToolbarTextValue: String? = null

    @Deprecated("Legacy code")
    private var onlyTests = false

    private lateinit var pelvitorConfigurationData: PelvitorConfiguration

    private var libVersion: String = VccLibVersion.getVersion()

    private var brokenTcp = false
    private var brokenWebrtcUdp = false
    private var brokenWebrtcTls = false
    private var brokenWebrtcTcp = false
    private var brokenWss = false
    private var brokenHttp = false

    private var enableNoWaitingChat = false
    private var enableContinuousChat = false

    @Deprecated("Legacy code")
    private var askMicrophonePermissionDuringVerification = false
    @Deprecated("Legacy code")
    private var askCameraPermissionDuringVerification = false

    private var notificationConfiguration: NotificationConfiguration? = null

    private val compositeDisposable = CompositeDisposable()

    private fun collect(disposable: Disposable): Boolean = compositeDisposable.add(disposable)

    private fun continuePelvitorInitialization() {
        Timber.d("onCreate, running initialization")
        InjectionContext.constructDependencies(this, pelvitorConfigurationData)
        (InjectionContext.getUiComponent() as DaggerLibuiComponent).injectMembers(this)
        initLoggingAndExceptionHandling()
        preLaunchPelviTor()
    }

    private fun continueToMainActivity() {
        Timber.d("onCreate, interactionObject is initialized, going to mainActivity")

        startActivity(Intent(this, LauncherActivity.AndroidComponentProvider.mainActivityClass))
        finish()
    }

    private fun continueToSummaryScreen() {
        Timber.d("onCreate, session exists, interaction closed, going to summaryActivity")

        startActivity(Intent(this, LauncherActivity.AndroidComponentProvider.summaryActivityClass))
        finish()
    }

    open fun aliveSessionServiceActive(): Boolean = true

    @Suppress("ComplexMethod", "LongMethod")
    private fun createPelvitorConfiguration(initParams: Map<String, String>, initParamsString: String): PelvitorConfiguration {
        val baseAddress = initParams.safeGet("servicesBaseAddress")
        val baseWssAddress = initParams.safeGet("servicesWssBaseAddress").ifEmpty { null } ?: initParams.safeGet("servicesBaseAddress")

        val config = PelvitorConfiguration(
                libVersion = libVersion,
                serverAddress = baseAddress,
                serverWebSocketAddress = baseWssAddress,
                interactionType = mapToInteractionType(initParams.safeGet("mediumType")),
                enableNoWaitingChat = enableNoWaitingChat,
                enableContinuousChat = enableContinuousChat,
                entryType = initParams.safeGet("entryType"),
                subjectId = initParams.safeGet("subjectId"),
                initParams = initParamsString,
                onlyTests = onlyTests,
                tryTcp = initParams.safeGet("tryTcp").toBoolean(),
                cvcSessionKey = initParams.safeGet("cvcSessionKey"),
                brokenTcp = brokenTcp,
                brokenWebSocket = brokenWss,
                brokenHttpPolling = brokenHttp,
                brokenWebrtcUdp = brokenWebrtcUdp,
                brokenWebrtcTls = brokenWebrtcTls,
                brokenWebrtcTcp = brokenWebrtcTcp,
                cookieHashMap = null,
                encryption = null,
                userHash = null,
                allowNotification = null,
                externalInteractionToken = initParams.safeGet("interactionToken").ifEmpty { null },
                notificationConfiguration = notificationConfiguration,
                webId = initParams.safeGet("webId"),
                isAllowTrustAllCerts = DeviceInfoHelper.isModuleAllowTrustAllCerts(this),
                isForceTls12 = DeviceInfoHelper.isModuleForceTls12(this),
                isSslPinningEnabled = DeviceInfoHelper.isSslPinningEnabled(this),
                estimatedWaitingTime = 0L,
                marketingAgreementFlag = false,
                webRtcDisabledManually = brokenWebrtcUdp || brokenWebrtcTls || brokenWebrtcTcp,
                useContinuousChatModel = enableContinuousChat,
                aliveSessionServiceActive = aliveSessionServiceActive(),
                overrideServerLogFlag = overrideServerLogFlag,
                logTraceEnabledFlag = logTraceEnabledFlag,
                isBackButtonVisible = isBackButtonVisibleFlag,
                overrideToolbarTextValue = overrideToolbarTextValue,
                overridePdfSigningEnabled = overridePdfSigningEnabled,
                askMicrophonePermissionDuringVerification = askMicrophonePermissionDuringVerification,
                askCameraPermissionDuringVerification = askCameraPermissionDuringVerification
        )
        Timber.i("createPelvitorConfiguration, initParamsMap: $initParams, pelvitorConfigurationData: $config")
        return config
    }

    private fun initLoggingAndExceptionHandling() {
        InjectionContext.constructDependencies(this, pelvitorConfigurationData)
        val disposable = Completable.fromCallable {
            Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler.get())
            initRxErrorHandler()

            loggingManager.get().init()

            flavorChecker.showFlavorEnvironmentWarning()
            clientSystemInfoProvider.get().logSystemInfo()

        }.subscribeOn(Schedulers.computation()).subscribe()
        collect(disposable)
    }

    private fun initRxErrorHandler() {

        RxJavaPlugins.setErrorHandler { throwable ->
            when (val cause = throwable.cause) {
                is IOException, is SocketException -> {
                    // ignored
                }
                is InterruptedException -> {
                    // ignored
                }
                is NullPointerException, is IllegalArgumentException, is IllegalStateException -> {
                    // passed on to the current thread's uncaught exception handler
                    Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), cause)
                }
                else -> {
                    Timber.w("Undeliverable exception: ", cause)
                }
            }
        }

    }

    private fun logConfigParameters(config: PelvitorConfiguration) {
        Timber.d("configuration after create serverAddress|${config.serverAddress}|")
        Timber.d("configuration after create interactionType|${config.interactionType}}|")
        Timber.d("configuration after create entryType|${config.entryType}|")
        Timber.d("configuration after create subjectId|${config.subjectId}|")
        Timber.d("configuration after create initParams|${config.initParams}|")
        Timber.d(("Attaching default uncaught exception handler"))
    }

    private fun mapToInteractionType(string: String?): InteractionType {
        val value = when (string) {
            "C", "c" -> InteractionType.Chat
            "A", "a" -> InteractionType.Audio
            "V", "v" -> InteractionType.Video
            else -> MEDIUM_TYPE_FALLBACK_VALUE
        }
        Timber.d("BaseLauncherActivity.mapToInteractionType, string: $string, val: $value")
        return value
    }

    private fun parseInitParamsToMap(initParams: String): Map<String, String> {
        Timber.d("BaseLauncherActivity.parseInitParamsToMap, initParams: $initParams")
        val result: MutableMap<String, String> = HashMap()
        val regexComa = ","
        val regexEqual = "="
        val listOfParams = initParams.split(regexComa.toRegex()).dropLastWhile { it.isEmpty() }
        for (pair in listOfParams) {
            val lettersBetweenEqual = pair.split(regexEqual.toRegex(), 2).dropLastWhile { it.isEmpty() }
            if (lettersBetweenEqual.isEmpty()) continue
            result[lettersBetweenEqual[0]] = if (lettersBetweenEqual.size > 1) lettersBetweenEqual[1] else ""
        }
        Timber.d("BaseLauncherActivity.parseInitParamsToMap, result: $result")
        return result
    }

    private fun preLaunchPelviTor() {
        launchPelvitor(entryTypeCheckOnlyFlag ?: false)
        finish()
    }

    private fun prepareResultIntent(): Intent {
        val resultIntent = Intent()
        val resultBundle = Bundle()
        resultBundle.putBoolean("CHAT_ENABLED", true)
        resultBundle.putBoolean("AUDIO_ENABLED", true)
        resultBundle.putBoolean("VIDEO_ENABLED", true)

        return resultIntent.putExtras(resultBundle)
    }

    /**
     * Adds the device token to the initParams-string if it is missing and sets pelvitorConfigurationData
     */
    private fun processPelvitorConfigurationData(initParamsMap: Map<String, String>, initParams: String) {
        // device token handling
        val deviceTokenHelper = DeviceTokenHelper(this)
        var initParamsWithDt = initParams
        if (!deviceTokenHelper.containsDeviceToken(initParams)) {
            initParamsWithDt = deviceTokenHelper.putPelvitorDeviceToken(initParams)
        }
        Timber.d("BaseLauncherActivity.processPelvitorConfigurationData, initParams: $initParamsMap, initParamsString: $initParamsWithDt")

        val startConfig = createPelvitorConfiguration(initParamsMap, initParamsWithDt)
        DeviceInfoHelper.setConfiguration(startConfig)
        logConfigParameters(startConfig)

        pelvitorConfigurationData = startConfig
    }

    /**
     * Get extras from incoming intent and generate initParamsMap (key=value pairs,
     * example {mediumType=a, servicesBaseAddress=http://127.0.0.1:8080/api/Services})
     */
    private fun processPelvitorInitialParameters(initParamsBundle: Bundle) {
        Timber.d("BaseLauncherActivity.processPelvitorInitialParameters, initParamsBundle: ${initParamsBundle.asString()}")

        this.entryTypeCheckOnlyFlag = initParamsBundle.getBoolean("ENTRY_TYPE_CHECK", false)
        this.initParamsString = initParamsBundle.getString("INIT_PARAMS", "")
        this.initParamsMap = parseInitParamsToMap(initParamsString)
        this.overrideServerLogFlag = initParamsBundle.getBoolean("OVERRIDE_SERVER_LOG_FLAG", false)
        this.isBackButtonVisibleFlag = initParamsBundle.getBoolean("OVERRIDE_BACK_BUTTON_VISIBILITY_FLAG", false)
        this.overridePdfSigningEnabled = initParamsBundle.getBoolean("OVERRIDE_PDF_SIGNING_ENABLED", false)
        // regionID is kept in the PelvitorKeyStore singleton
        PelvitorKeyStore.regionID = initParamsBundle.getString("regionID", "")
        this.overrideToolbarTextValue = initParamsBundle.getString("OVERRIDE_TOOLBAR_TEXT")
        this.logTraceEnabledFlag = initParamsBundle.getBoolean("LOG_TRACE_ENABLED_FLAG", false)

        this.brokenWebrtcUdp = initParamsBundle.getBoolean("brokenWebrtcUdp", false)
        this.brokenWebrtcTls = initParamsBundle.getBoolean("brokenWebrtcTls", false)
        this.brokenWebrtcTcp = initParamsBundle.getBoolean("brokenWebrtcTcp", false)

        this.brokenTcp = initParamsBundle.getBoolean("brokenTcp", false)
        this.brokenWss = initParamsBundle.getBoolean("brokenWebsocket", false)
        this.brokenHttp = initParamsBundle.getBoolean("brokenHttpPolling", false)
        this.libVersion = initParamsBundle.getString("libVersion", VccLibVersion.getVersion())
        this.enableNoWaitingChat = initParamsBundle.getBoolean("enableNoWaitingChat", false)
        this.enableContinuousChat = initParamsBundle.getBoolean("enableContinuousChat", false)
        this.askMicrophonePermissionDuringVerification = initParamsBundle.getBoolean("askMicrophoneDuringVerification", false)
        this.askCameraPermissionDuringVerification = initParamsBundle.getBoolean("askCameraDuringVerification", false)
        this.onlyTests = initParamsBundle.getBoolean("onlyTests", false)

        setNotifications(initParamsBundle)

        Timber.d("processPelvitorInitialParameters, entryTypeCheckOnlyFlag: $entryTypeCheckOnlyFlag, overrideServerLogFlag: $overrideServerLogFlag, " +
                "isBackButtonVisibleFlag: $isBackButtonVisibleFlag, overrideToolbarTextValue: $overrideToolbarTextValue, logTraceEnabledFlag: " +
                "$logTraceEnabledFlag, overridePdfSigningEnabled: $overridePdfSigningEnabled")
    }

    private fun setNotifications(bundle: Bundle) {
        bundle.getString("NOTIFICATION_INIT_PARAMS")?.let { notificationInitParams ->
            val map = parseInitParamsToMap(notificationInitParams)
            val notificationIconLowerLollipop = map.safeGet("notificationIconLowerLollipop").toIntOrNull() ?: return@let
            val notificationIconHigherLollipop = map.safeGet("notificationIconHigherLollipop").toIntOrNull() ?: return@let
            val notificationBackgroundColor = map.safeGet("notificationBackgroundColor").toIntOrNull() ?: return@let
            val notificationIdentifier = map.safeGet("notificationIdentifier")
            val notificationTitle = map.safeGet("notificationTitle")
            val notificationMessage = map.safeGet("notificationMessage")
            val notificationPackageName = map.safeGet("notificationPackageName")

            notificationConfiguration = PelvitorNotificationConfiguration(
                    notificationIconHigherLollipop,
                    notificationIconLowerLollipop,
                    notificationBackgroundColor,
                    notificationIdentifier,
                    notificationTitle,
                    notificationMessage,
                    notificationPackageName
            )
        }
    }

    private fun startActivityPreparing(onActivityPrepared: () -> Unit) {
        Timber.d("BaseLauncherActivity.startActivityPreparing: ")
        if (!isInteractionTypeSupported(pelvitorConfigurationData.interactionType)) {
            throw RuntimeException("Interaction type ${pelvitorConfigurationData.interactionType.name} not supported")
        }
        NativeLibsLoader.loadLibs().subscribe {
            Timber.d("Starting vcc. Application version: ${VccLibVersion.getVersion()}")

            onActivityPrepared.invoke()
        }
    }

    fun isInteractionTypeSupported(type: InteractionType):Boolean{
        return true
    }

    private fun startInteractionActivity() {
        startActivityPreparing {
            Timber.d("Starting initializing activity")
            startActivity(VccInitializingActivity.prepareInitializingActivityIntent(this))

            DeviceInfoHelper.printCpuAndMemoryAndGcStatus(true)
        }
    }

    /**
     * Sets a result with chat, audio and video enabled and finishes the activity.
     * Subclasses may override it.
     */
    open fun handleEntryTypeOnlyFlag() {
        Timber.d("handleEntryTypeOnlyFlag")
        setResult(RESULT_OK, prepareResultIntent())
        finish()
    }

    /**
     * Only logs the configuration. Subclasses may override it.
     */
    open fun handleOnlyTestFlag() {
        Timber.d("handleOnlyTestFlag, config: $pelvitorConfigurationData")
    }

    @CallSuper
    open fun launchPelvitor(entryTypeCheckOnlyFlag: Boolean) {
        Timber.d("BaseLauncherActivity.launchPelvitor, config: $pelvitorConfigurationData, entryTypeCheckOnlyFlag: $entryTypeCheckOnlyFlag")
        when {
            entryTypeCheckOnlyFlag -> handleEntryTypeOnlyFlag()
            pelvitorConfigurationData.onlyTests -> handleOnlyTestFlag()
            else -> startInteractionActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val initParamsBundle = this.intent?.extras ?: Bundle()
        processPelvitorInitialParameters(initParamsBundle)

        processPelvitorConfigurationData(initParamsMap, initParamsString)
        if (!InjectionContext.isUiComponentBuilt()) {
            InjectionContext.constructDependencies(this, pelvitorConfigurationData)
        }
        (InjectionContext.getUiComponent() as DaggerLibuiComponent).injectMembers(this)
        DeviceInfoHelper.setApplicationContext(applicationContext)

        super.onCreate(savedInstanceState)

        when (appLaunchFlow?.getPelvitorInitialazingFlow()) {
            AppLaunchFlow.InitializingFlow.RunInitializingFlow -> continuePelvitorInitialization()
            AppLaunchFlow.InitializingFlow.GoToMainScreen -> continueToMainActivity()
            AppLaunchFlow.InitializingFlow.GoToSummaryScreen -> continueToSummaryScreen()
            else -> {
                continuePelvitorInitialization()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }
}
