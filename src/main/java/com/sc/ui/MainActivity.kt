/*
 * Hosts the top-level activity. Its collaborators come from Koin (inject and viewModel). onCreate
 * sets up the theme, the Adobe manager, the screen-reader and connectivity checks, force update,
 * the location prompt, TMX and device binding, and registers the observers: login changes from the
 * authentication view model reset the discover page model and the tab store directly, and
 * cachedFlag stops that work from repeating for an unchanged state; app-review steps arrive as a
 * flow. Navigation that needs a NavController is queued on navigationRequests or dispatched
 * through the navigation dispatcher; notification and deep-link intents end in parseAndNavigate.
 */
package com.sc.ui

import unnamed.OperationAnalyticsID
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import activityresult.ActivityResultHandler
import androidx.navigation.NavHostController
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.common.AppInfoProvider
import app.appreview.AppReviewController
import app.appreview.AppReviewManager
import app.binding2.BindingConfigParameters
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.sc.analytics.StandardAnalytics
import com.sc.binding.initializer.DeviceBindingInitializer
import com.sc.connectivity.authentication.AuthenticationRequiredViewModel
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_authentication.task.TaskHandler
import com.sc.core_authentication.util.LanguageManager
import com.sc.core_config.modularmaintainance.ModularMaintenanceHelper
import com.sc.core_config.removeScreenMapperList
import com.sc.core_config.screenMappings
import com.sc.core_config.domain.entities.TmxDiff
import com.sc.core_config.domain.entities.TmxProperties
import com.sc.core_frm.TMXRiskAssessor
import com.sc.core_logger.Logger
import com.sc.core_model.entities.AppInfo
import com.sc.core_model.enum_.NotificationTopic
import com.sc.core_model.manager.AppSettingsDataStoreManager
import com.sc.core_navigation.TabNavigationViewModel
import com.sc.core_network.di.certificatePins
import com.sc.core_network.util.UserAgentUtil
import com.sc.core_starter.i18n.Country
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.runOnResume
import com.sc.feature_authentication.ui.deviceSecurity.DeviceSecurityErrorActivity
import com.sc.feature_authentication.ui.forceUpgrade.ForceUpgradeScreen
import com.sc.feature_authentication.utils.SecurityAppUtils
import com.sc.feature_ember.app2app.App2AppSession
import com.sc.feature_portfolio.holdings.HoldingsFragment
import com.sc.feature_cyroria.ui.telraro.DiscoverViewModel
import com.sc.feature_webview.domain.use_cases.GetWebCommonDeeplinkUdpConfigUseCase
import com.sc.feature_webview.jshandler.safari_view_controller.SafariControllerManager
import com.sc.feature_webview.jshandler.safari_view_controller.helpers.CustomTabServiceHelper
import com.sc.task.DeeplinkTask
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.initializer.showFullScreenDialog
import com.sc.util.AdobeManagerImpl
import com.sc.util.GlobalTimer
import app.localization.LocalizedText
import connectivity.ConnectivityChecker
import dialog.DialogConfig
import dialog.FullScreenDialogFragment
import dialog.FullScreenError
import dialog.FullScreenErrorData
import eqwhbtf.an_2
import app.i18n.Translator
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.navigation.NavigationDispatcher
import app.navigation.listener.MainNavigationListener
import navlistener.ScreenTrackingListener
import app.mss.launch.MssLauncher
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import android.os.Build
import app.platform.UntrustedScreenreaderDetector
import app.ui.PlaybackController
import app.result.NoOpResultCallback
import rootdetection.RootDetector
import app.ui.callbacks.AuthenticationRouter
import router.HomeRouter
import router.PortfolioRouter
import devicesecurity.AppListHolder
import devicesecurity.SecurityPresenter
import devicesecurity.SecurityResultHandler
import devicesecurity.SecurityView
import app.session3.AuthManager
import app.session3.ServerTimeManager
import app.session3.StateHolder
import app.shell.MaintenanceManager
import app.shell.NotificationInboxManager
import melvavo.MelvaVoState
import melvavo.StNotificationHandler
import storage.SecureStorage
import token.AuthTokenManager
import app.theme3.FontScaleController
import theme.SystemTheme
import theme.ThemeMode
import app.tmx2.MockTmxSessionHandler
import app.tmx2.TmxRiskAssessmentConfig
import app.tmx2.TmxSessionDefaults
import app.tmx2.TmxSessionHolder
import app.analytics.MessagingHandler
import app.analytics.AnalyticsLogger
import app.analytics.TrackingSdk
import app.localization.AppConfig2
import unnamed.trackOperation
import app.session2.SessionManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.sc.analytics.model.PegaIDCacheData
import com.sc.core_authentication.appReview.AppReviewStatus
import com.sc.feature_authentication.ui.appReview.AppReviewScreen
import com.sc.analytics.model.AnalyticsContextData
import com.sc.feature_cyroria.ui.telraro.DiscoverPageView
import connectivity.ConnectivityCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import java.lang.ref.WeakReference
import java.util.Locale

class MainActivity : AppCompatActivity(), SecurityView {
    val stringResources: Translator by inject()

    private val playbackController: PlaybackController by inject()
    private val sessionObserver: AuthTokenManager by inject()
    val appSettingsProvider: AppInfoProvider by inject()
    internal val navigationDispatcher: NavigationDispatcher by inject()
    val userSession: SessionManager by inject()
    private val sessionCache: StateHolder by inject()
    private val fontScaleController: FontScaleController by inject()
    private val connectivityChecker: ConnectivityChecker by inject()
    val configManager: AppConfig2 by inject()
    val adobeManager: TrackingSdk by inject()
    val portfolioRouter: PortfolioRouter by inject()
    val homeRouter: HomeRouter by inject()
    internal val authenticationRouter: AuthenticationRouter by inject()
    internal val viewModel: MainViewModel by viewModel()
    internal val tabViewModel: TabNavigationViewModel by viewModel()
    private val appReviewHelper: AppReviewController by inject()
    val dialogViewModel: DialogManager by inject()
    internal val modularMaintenanceHelper: ModularMaintenanceHelper by inject()
    val maintenanceScreenManager: MaintenanceManager by inject()
    private val eventTracker: AnalyticsLogger by inject()

    internal val notificationInboxManager: NotificationInboxManager by inject()

    private val cslSessionManager: AuthManager by inject()

    private val safariViewController: SafariControllerManager by inject()
    private val customTabServiceHelper: CustomTabServiceHelper by inject()
    private val secureStorage: SecureStorage by inject()
    private val serverTimeManager: ServerTimeManager by inject()
    private val authenticationRequiredViewModel: AuthenticationRequiredViewModel by viewModel()
    private val appReviewManager: AppReviewManager by inject()
    val standardAnalytics: StandardAnalytics by inject()
    private val languageManager: LanguageManager by inject()
    val adobeCampaignManager: MessagingHandler by inject()
    private val tmxDiff: TmxDiff by inject(named(an_2.a(31740)))
    private val tmxProperties: TmxProperties by inject(named(an_2.a(31741)))
    private val taskHandler: TaskHandler by inject()
    private val activityResultHandler: ActivityResultHandler by inject()

    var isTmxInitialized = false
    internal var fullScreenDialog: FullScreenDialogFragment? = null

    // Last observed login state; null until the first emission
    private var cachedFlag: Boolean? = null

    // Navigation actions that need a NavController to run
    val navigationRequests = MutableSharedFlow<(NavController) -> Unit>(extraBufferCapacity = 1)

    // Mirrors the latest CSL session state once the dynamic nav graph is set up
    var isCslSessionActive = false

    private val discoverViewModel by viewModel<DiscoverViewModel>()

    internal val appSettingsDataStoreManager: AppSettingsDataStoreManager by inject()
    private val deeplinkUdpConfigUseCase: GetWebCommonDeeplinkUdpConfigUseCase by inject()

    private val requestCode = 12345 // Unique request code for the update

    private var appUpdateManager: AppUpdateManager? = null

    private var forceUpdateJob: Job? = null

    private val notificationHandler: MssLauncher by inject()

    private val stNotificationHandler: StNotificationHandler by inject()

    private val userAgentUtil: UserAgentUtil by inject()

    private val deviceBindingData =
        BindingConfigParameters(
            cslUrl = configManager.endpoint,
            countryCode = configManager.environmentName,
            languageCode = Language.valueOf(configManager.versionName.uppercase(Locale.ROOT)).serverLanguage,
            userAgent = userAgentUtil.buildUserAgent(),
            deviceId = appSettingsProvider.getDeviceId(),
            encryptedAttestationKey = an_2.a(31743),
            attestationKeyStorageIV = an_2.a(31744),
            identifierStorageIV = an_2.a(31745),
            pinnedKeys = certificatePins,
            disableChucker = !appSettingsProvider.isDebuggable()
        )

    var permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            for ((key, value) in result) {
                if (key == an_2.a(521)) {
                    if (!value) {
                        lifecycleScope.launch {
                            showSettingDialog(description = null)
                        }
                    }
                    initTMX(value)
                }
            }
        }

    fun dynamicUpdateScreenMapperList(screenId: String, url: String?) {
        if (screenId == an_2.a(31747)) {
            removeScreenMapperList(screenId)
            val value = UrlQuerySanitizer(url.orEmpty()).getValue(an_2.a(31748))?.lowercase(Locale.ROOT) ?: return
            screenMappings.add(LocalizedText(an_2.a(31751) + value, screenId))
        }
    }

    private fun exitApplication() {
        finishAndRemoveTask()
    }

    fun getDestinationScreenId(destinationId: Int): String {
        val resourceName = resources.getResourceName(destinationId)
        return resourceName.substring(resourceName.indexOf(an_2.a(31754)) + 3)
    }

    private suspend fun handleModularMaintenance(scope: CoroutineScope) {
        scope.launch {
            modularMaintenanceHelper.modularMaintenanceMapper()
        }
    }

    fun handlePullBaseNotification() {
        lifecycleScope.launch {
            configManager.refresh()
            if (configManager.configFlow.first() as Boolean) {
                if (!(configManager.eventsFlow.first() as Boolean) && !viewModel.isPollingActive) {
                    viewModel.authenticate(3)
                }
            }
        }
    }

    private fun handleSTError(error: FullScreenErrorData) {
        lateinit var dialog: FullScreenDialogFragment
        dialog = FullScreenDialogFragment(false) {
            FullScreenError(error) { dialog.dismiss() }
        }
        fullScreenDialog = dialog
        dialog.show(supportFragmentManager, an_2.a(31757))
    }

    private suspend fun initMenuTabs(scope: CoroutineScope) {
        scope.launch {
            setupDynamicNavGraph()
        }
    }

    internal fun initTMX(isInit: Boolean) {
        val riskAssessmentConfig = if (configManager.features.tmx.enabled == false) {
            TmxSessionDefaults
        } else {
            TmxRiskAssessmentConfig(
                tmxDiff.text,
                tmxProperties.label,
                tmxProperties.interval,
                tmxProperties.intervalUnit,
                tmxProperties.delay,
                tmxProperties.retries,
                tmxProperties.timeoutUnit,
                tmxProperties.tag,
                tmxProperties.maxSize,
                tmxProperties.limit,
                isInit
            )
        }
        val tmxHandler = when (riskAssessmentConfig) {
            is TmxSessionDefaults -> MockTmxSessionHandler
            is TmxRiskAssessmentConfig -> TMXRiskAssessor(riskAssessmentConfig)
        }
        TmxSessionHolder.handler = tmxHandler
        tmxHandler.attachActivity(this)
        isTmxInitialized = true
    }

    fun isInLoginScreen(currentScreen: String?, loginScreen: String?): Boolean =
        currentScreen == loginScreen

    fun isInPreLoginPage(screen: String?): Boolean =
        listOf(an_2.a(31759), an_2.a(31760), an_2.a(31761)).contains(screen)

    fun reformUriString(uri: String): String {
        var result = uri.replace(an_2.a(31762), an_2.a(31763), false)
        if (result.contains('?')) {
            result = result.substring(0, result.indexOf('?'))
        }
        return if (result.contains('/')) result.replace('/', '.') else result
    }

    private fun setupDynamicNavGraph() {
        val navHostFragment =
            supportFragmentManager.findFragmentByTag(an_2.a(31765)) as NavHostFragment
        val navController = navHostFragment.navController as NavHostController
        navController.addOnDestinationChangedListener(ScreenTrackingListener(this))
        navController.addOnDestinationChangedListener(MainNavigationListener(this, navController))
        lifecycleScope.launch {
            // This keeps isCslSessionActive updated for as long as the flow emits and
            // lifecycleScope is alive.
            cslSessionManager.statusFlow.collect {
                isCslSessionActive = it == true
            }
        }
        navigationDispatcher.commands.observe(this) { command ->
            command(navController)
        }
    }

    internal fun showPromptLocationDialog(request: () -> Unit, onActivateLater: () -> Unit) {
        showFullScreenDialog(
            this,
            DialogConfig(
                title = stringResources.get(an_2.a(31767)),
                content = stringResources.get(an_2.a(31768)),
                icon = ProtonIcons.MapPin,
                dialogMode = DialogMode.Info,
                btnList = listOf(
                    stringResources.get(an_2.a(31769)),
                    stringResources.get(an_2.a(31770))
                ),
                tag = an_2.a(31771)
            )
        ) { which ->
            lifecycleScope.launch { promptLocationViewed() }
            if (which == 0) request() else if (which == 1) onActivateLater()
        }
    }

    private suspend fun whenOnCreate(scope: CoroutineScope) {
        val googlePayIdKey = an_2.a(31773)
        val googlePayLinkKey = an_2.a(31774)
        Logger.debug(
            an_2.a(31778),
            an_2.a(31775) + intent.action + an_2.a(31776) + intent.getStringExtra(googlePayIdKey) +
                an_2.a(31777) + intent.getStringExtra(googlePayLinkKey)
        )
        val googlePayId = intent.getStringExtra(googlePayIdKey)
        val googlePayLink = intent.getStringExtra(googlePayLinkKey)
        if (googlePayLink != null) {
            viewModel.googlePayId = googlePayId
            viewModel.googlePayLink = googlePayLink
            if (userSession.isAuthenticated()) {
                Logger.error(an_2.a(31779))
                navigationDispatcher.dispatch { navController: NavController ->
                    navController.navigate(Uri.parse(googlePayLink))
                }
            }
        }
        initMenuTabs(scope)
        handleModularMaintenance(scope)
        getWebCommonDeeplinkUdpConfig()
        scope.launch {
            handlePullBaseNotification()
        }
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        FontScaleController.resetFontScale(resources)
        return resources
    }

    fun parseAndNavigate(
        notificationId: String,
        deeplinkEnabled: String?,
        deeplinkUrl: String?,
        postCreate: Boolean = false
    ) {
        viewModel.notificationId = notificationId
        val moduleType =
            intent?.getStringExtra(an_2.a(31783))
                ?: an_2.a(31784)
        val navHostFragment =
            supportFragmentManager.findFragmentByTag(an_2.a(31785))
        val navController = (navHostFragment as? NavHostFragment)?.navController
        if (navController != null) {
            notificationHandler.launch(
                navController,
                notificationId,
                deeplinkEnabled.orEmpty(),
                deeplinkUrl.orEmpty(),
                moduleType
            )
        } else {
            if (postCreate) return
            runOnResume {
                parseAndNavigate(notificationId, deeplinkEnabled, deeplinkUrl, true)
            }
        }
    }

    fun realHandleNotificationFromNewIntent(status: String, deeplink: String?) {
        val empty = an_2.a(31788)
        val moduleKey =
            intent.getStringExtra(an_2.a(31787))
                ?: empty
        val moduleType =
            intent?.getStringExtra(an_2.a(31789))
                ?: empty

        if (status.equals(NotificationTopic.SOFT_TOKEN.value, ignoreCase = true)) {
            val homeDirectionKey = notificationHandler.token ?: return
            parseAndNavigate(homeDirectionKey, moduleKey, moduleType)
            return
        }

        deeplink?.let { link ->
            if (userSession.isAuthenticated()) {
                parseAndNavigate(
                    link,
                    moduleKey,
                    moduleType
                )
            } else {
                taskHandler.enqueue(
                    DeeplinkTask(userSession, link, moduleKey, moduleType) { pendingLink, key, type ->
                        parseAndNavigate(pendingLink, key, type)
                    }
                )
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view != null) {
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    val imm =
                        getSystemService(an_2.a(31795)) as InputMethodManager

                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == this.requestCode) {
            if (resultCode != RESULT_OK) {
                if (resultCode != RESULT_CANCELED) {
                    checkAndInitiateUpdate()
                } else {
                    finishAndRemoveTask()
                }
            }
        } else if (requestCode == 3) {
            activityResultHandler.onResult(resultCode)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        val contentTag = an_2.a(31798)
        val navHostFragment =
            supportFragmentManager.findFragmentByTag(contentTag)
        val navController = (navHostFragment as NavHostFragment).navController

        val dest = navController.currentDestination

        val isAtHoldingsFragment = dest?.id == com.sc.feature_portfolio.R.id.holdingsFragment
        val showLogoutDialog = if (isAtHoldingsFragment) {
            val holdingsHost =
                supportFragmentManager.findFragmentByTag(contentTag)
            val childFragmentManager = (holdingsHost as NavHostFragment).childFragmentManager
            val current = childFragmentManager.fragments.last() as HoldingsFragment
            current.showGuide
        } else false

        if (showLogoutDialog) {
            dialogViewModel.show(
                DialogConfig(
                    title = stringResources.get(an_2.a(31803)),
                    icon = ProtonIcons.WarningCircle,
                    dialogMode = DialogMode.Info,
                    btnList = listOf(
                        stringResources.get(an_2.a(31804)),
                        stringResources.get(an_2.a(31805))
                    ),
                    tag = an_2.a(31806)
                )
            ) { which ->
                if (which == 0) authenticationRouter.logout(this)
            }
        } else super.onBackPressedDispatcher.onBackPressed()
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        safariViewController.activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NoOpResultCallback)

        eventTracker.logCustomEvent(an_2.a(31807), emptyMap())
        val firstOpenValue = an_2.a(31808)
        if (secureStorage.getString(SecureStorageKeys.OPENED_FOR_FIRST_TIME.value, firstOpenValue) == firstOpenValue) {
            GlobalTimer.startTimer {
                PegaIDCacheData.setPegaId(an_2.a(12116))
            }
        }


        val themeController = fontScaleController
        if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            if (themeController.themeMode.value == ThemeMode.Light) {
                themeController.themeMode.value = ThemeMode.Dark
            }
            themeController.systemTheme = SystemTheme.Dark
        } else {
            if (themeController.themeMode.value == ThemeMode.Dark) {
                themeController.themeMode.value = ThemeMode.Light
            }
            themeController.systemTheme = SystemTheme.Light
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(com.sc.R.layout.activity_main)

        val onPegaIdCallback: (String) -> Unit = { pegaId ->
            val timerScope = GlobalTimer.timerScope
            if (timerScope.isActive) {
                // The isActive check means a callback that arrives after the timer scope has ended
                // is only cached, with no second cancel.
                timerScope.cancel()
            }
            PegaIDCacheData.setPegaId(pegaId)
        }
        // Showing products after login is not handled by this activity
        val onShowProductWhenPostLoginCallback: (String, String) -> Unit = { _, _ -> }
        adobeManager.initializeWithCallbacks(get<Application>(), onPegaIdCallback, onShowProductWhenPostLoginCallback)
        adobeManager.setAppName(appSettingsProvider.getAppName(this))
        adobeManager.setDeeplinkCallback { deeplink: String ->
            parseAndNavigate(deeplink, null, null)
        }
        thread {
            adobeCampaignManager.registerPushToken()
        }

        lifecycleScope.launch {
            whenOnCreate(this)
        }

        WindowCompat.setDecorFitsSystemWindows(window, false)

        val screenReaderDetector = UntrustedScreenreaderDetector()
        val securityPresenter = SecurityPresenter(this, screenReaderDetector)
        securityPresenter.view = this
        screenReaderDetector.check(this, SecurityResultHandler(securityPresenter))

        connectivityChecker.connectionState.observe(this) { isConnected ->
            if (isConnected == true) handlePullBaseNotification()
        }
        checkInternetConnection()

        viewModel.checkForceUpdate()
        viewModel.forceUpdateState.observe(this) { isForceUpdate ->
            if (isForceUpdate == true) checkAndInitiateUpdate()
        }

        lifecycleScope.launch {
            handleLocationPrompt()
        }

        languageManager.initSelectedLanguage()

        handleAppReviewDialog()
        checkUserIsCurrentlyLoggedIn()

        notificationInboxManager.initialize(applicationContext)

        lifecycleScope.launch {
            stNotificationHandler.handleMelvaVoEvents()
        }

        dialogViewModel.getFullScreenError().observe(this) { error ->
            handleSTError(error)
        }

        eventTracker.logScreenEvent(
            an_2.a(31813),
            mapOf(
                an_2.a(31810) to an_2.a(31811),
                an_2.a(31812) to Build.VERSION.RELEASE
            )
        )

        appUpdateManager = AppUpdateManagerFactory.create(this)

        // Swaps the window manager's view list for one that observes added windows.
        val activity: Activity? = WeakReference<Activity>(this).get()
        if (activity != null) {
            try {
                val globalField = activity.windowManager.javaClass.getDeclaredField(an_2.a(31815))
                globalField.isAccessible = true
                val global = globalField.get(activity.windowManager)
                val viewsField = global.javaClass.getDeclaredField(an_2.a(31816))
                viewsField.isAccessible = true
                @Suppress("UNCHECKED_CAST")
                val views = viewsField.get(global) as ArrayList<View>
                val hookViewList = HookViewList()
                hookViewList.addAll(views)
                viewsField.set(global, hookViewList)
            } catch (e: Exception) {
            }
        }

        authenticationRequiredViewModel.authState
            .observe(this) { state ->
                if (!state.enabled) authenticationRouter.navigateToLogin(this)
            }

        if (intent?.getBooleanExtra(an_2.a(31818), false) == true) {
            App2AppSession.getInstance().activity = this
        }

        appReviewManager.initialize()

        DeviceBindingInitializer.initBinding(this, deviceBindingData)
    }

    override fun onDestroy() {
        super.onDestroy()
        sessionCache.clear()
        MelvaVoState.isActive.value = false
        val pageTracker = StandardAnalytics.getInstance().analytics
        pageTracker.contextData = AnalyticsContextData()
        pageTracker.currentPageState = null
        pageTracker.previousPageState = null
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        setIntent(intent)

        lifecycleScope.launch {
            intent?.dataString?.let { uri ->
                parseAndNavigate(reformUriString(uri), null, null)
            }
        }

        if (intent != null) {
            val status = getIntent()?.getStringExtra(an_2.a(31820))
            if (status != null) {
                val deeplink = getIntent().getStringExtra(an_2.a(31821))

                val navHostFragment =
                    supportFragmentManager.findFragmentByTag(an_2.a(31822))
                val navController = (navHostFragment as? NavHostFragment)?.navController
                if (navController != null) {
                    realHandleNotificationFromNewIntent(status, deeplink)
                } else {
                    runOnResume {
                        realHandleNotificationFromNewIntent(status, deeplink)
                    }
                }
            }
        }

        if (intent?.getBooleanExtra(an_2.a(31824), false) == true) {
            App2AppSession.getInstance().activity = this
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.debug(an_2.a(31825))
        playbackController.onPause()
        sessionObserver.onPause()
        adobeManager.lifecyclePause()
        customTabServiceHelper.unbindCustomTabService(this)
    }

    fun showSettingDialog(channelId: String? = null, description: String?) {
        val title = stringResources.get(an_2.a(31790))
        val confirmText = stringResources.get(an_2.a(31791))
        val cancelText = stringResources.get(an_2.a(31792))

        dialogViewModel.show(
            DialogConfig(
                title = title,
                content = description,
                icon = ProtonIcons.WarningCircleBlue,
                dialogMode = DialogMode.Info,
                btnList = listOf(confirmText, cancelText),
                tag = an_2.a(31793),
                dialogLevel = DialogLevel.MEDIUM
            )
        ) { which: Int ->

            Logger.debug(an_2.a(21523) + which)

            when (which) {
                -1 -> lifecycleScope.launch { appSettingsDataStoreManager.setNotificationOpened() }
                0 -> {
                    if (channelId != null) notificationInboxManager.openChannelSettings(this, channelId)
                    else {
                        notificationInboxManager.openNotificationSettings(this)
                        OperationAnalyticsID.PushNotificationDisabledPopupSettingsCTA.trackOperation(LinkedHashMap())
                    }
                }
                1 -> lifecycleScope.launch { appSettingsDataStoreManager.setNotificationOpened() }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        handlePullBaseNotification()

        Logger.debug(an_2.a(31826))
        if (configManager.environmentName != Country.SG.name && configManager.environmentName != Country.HK.name &&
            !appSettingsProvider.isDebuggable() && RootDetector.getRootProbability(this) > 0.5
        ) {
            dialogViewModel.show(
                DialogConfig(
                    title = stringResources.get(an_2.a(31827)),
                    content = stringResources.get(an_2.a(31828)),
                    icon = ProtonIcons.Alarm,
                    dialogMode = DialogMode.Error,
                    btnList = listOf(stringResources.get(an_2.a(31829))),
                    tag = an_2.a(31830)
                )
            ) {
                exitApplication()
            }
        }
        playbackController.onResume()
        sessionObserver.onResume()
        notificationInboxManager.refresh(this)
        cslSessionManager.onResume()
        adobeManager.initialize(null, null)

        customTabServiceHelper.bindCustomTabService(this)

        lifecycleScope.launch {
            serverTimeManager.syncTime()
        }
    }

    override fun onStart() {
        super.onStart()
        Logger.logCounter()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopPolling()
        Logger.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        TmxSessionHolder.handler.onWindowFocusChanged(hasFocus)
    }

    override fun untrustedScreenReader(allScreenReaders: ArrayList<AppInfo>) {
        val nonSystemApps = SecurityAppUtils.getNonSystemApps(pckManager = packageManager)
        val allForbiddenApps = SecurityAppUtils.filterAppsByPackageNames(allScreenReaders, nonSystemApps)
        AppListHolder.setAppList(allForbiddenApps)
        if (!SecurityAppUtils.isDeviceSecurityErrorShowing(applicationContext)) {
            if (allForbiddenApps.isNotEmpty()) {
                val intent = Intent(this, DeviceSecurityErrorActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelableArrayList(
                    an_2.a(31834),
                    nonSystemApps
                )
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    fun checkAndInitiateUpdate() {
        val currentLanguage = configManager.versionName
        val appStores = configManager.preloginConfig?.ctaConfig?.appStores.orEmpty()
        val forceUpdateDialog = FullScreenDialogFragment {
            ForceUpgradeScreen(
                appStores.getOrNull(0)?.storeUrl.orEmpty(),
                appStores.getOrNull(1)?.storeUrl.orEmpty(),
                configManager,
                supportFragmentManager
            )
        }
        forceUpdateDialog.show(supportFragmentManager, an_2.a(31835))
        forceUpdateJob?.cancel()
        forceUpdateJob = lifecycleScope.launch {
            configManager.configFlow.collect {
                if (configManager.versionName != currentLanguage) {
                    forceUpdateDialog.dismiss()
                    checkAndInitiateUpdate()
                }
            }
        }
    }

    private suspend fun getWebCommonDeeplinkUdpConfig() {
        try {
            deeplinkUdpConfigUseCase.getConfig()
        } catch (e: Exception) {
            eventTracker.logException(e)
            Logger.error(an_2.a(31781) + e.message, e)
        }
    }

    private fun checkInternetConnection() {
        // Every false emission shows a high-level info dialog; button index 0, or index -1, asks
        // the checker to re-evaluate the connection.
        connectivityChecker.connectionState.observe(this) { isConnected ->
            if (!isConnected) {
                dialogViewModel.show(
                    DialogConfig(
                        title = stringResources.get(an_2.a(19178)),
                        content = stringResources.get(an_2.a(19179)),
                        icon = ProtonIcons.WifiX,
                        dialogMode = DialogMode.Info,
                        btnList = listOf(
                            stringResources.get(an_2.a(19180)),
                            stringResources.get(an_2.a(19181))
                        ),
                        tag = an_2.a(19182),
                        dialogLevel = DialogLevel.HIGH
                    )
                ) { index -> if (index == -1 || index == 0) connectivityChecker.updateState() }
            }
        }

        lifecycleScope.launch {
            // Network monitoring starts two seconds after onCreate; until then connectionState
            // keeps whatever value the checker already held.
            delay(2000L)
            val checker = connectivityChecker
            // A new callback bound to the checker is assigned on each call, replacing the
            // reference to any earlier one.
            val callback = ConnectivityCallback(checker)
            checker.callback = callback
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .build()
            // The current availability is seeded before registration, so observers get a value
            // even if no network event follows.
            checker.connectionState.value = checker.isNetworkAvailable()
            checker.connectivityManager.registerNetworkCallback(networkRequest, callback)
        }
    }

    private fun checkUserIsCurrentlyLoggedIn() {
        authenticationRequiredViewModel.authState.observe(this) { state ->
            if (cachedFlag != state.enabled) {
                cachedFlag = state.enabled

                if (cachedFlag == true)
                    discoverViewModel.getOrCreatePageView(this)

                if (!state.enabled) {
                    // The router's current value handles the auth requirement first. The reset
                    // below then drops the page view, so the next load starts as an initial
                    // LOADING load.
                    authenticationRequiredViewModel.routerFlow.value.handleAuthRequired()

                    // Reset the discover page to its initial state
                    val model = discoverViewModel
                    model.pageView?.destroy()
                    model.pageView = null
                    model.loadState.value = DiscoverPageView.LoadState.LOADING

                    // Clear tab selections
                    tabViewModel.selectionState.counts.update { tabs ->
                        // A new empty map is returned as the new value.
                        mutableMapOf()
                    }
                }
            }
        }
    }

    private fun handleAppReviewDialog() {
        lifecycleScope.launch {
            // Done and Idle only invoke the status callback. The two show states each build a
            // full-screen fragment whose button dismisses it and then invokes the callback; they
            // differ only in showDialog and the tag.
            appReviewHelper.getReviewState().collect {
                when (it) {
                    is AppReviewStatus.Done -> it.callback.invoke()
                    is AppReviewStatus.Idle -> it.callback.invoke()
                    is AppReviewStatus.ShowAppReviewDialog -> {
                        // The click lambda dismisses the dialog it was built for.
                        lateinit var dialog: FullScreenDialogFragment
                        dialog = FullScreenDialogFragment(false) {
                            AppReviewScreen(
                                showAsAPopUp = true,
                                onDismiss = {
                                    dialog.dismiss()
                                    it.callback.invoke()
                                }
                            )
                        }
                        fullScreenDialog = dialog
                        dialog.show(supportFragmentManager, an_2.a(16188))
                    }
                    is AppReviewStatus.ShowAppReviewScreen -> {
                        lateinit var dialog: FullScreenDialogFragment
                        dialog = FullScreenDialogFragment(false) {
                            AppReviewScreen(
                                showAsAPopUp = false,
                                onDismiss = {
                                    dialog.dismiss()
                                    it.callback.invoke()
                                }
                            )
                        }
                        fullScreenDialog = dialog
                        dialog.show(supportFragmentManager, an_2.a(16189))
                    }
                }
            }
        }
    }

    private fun handleGooglePayLink(gspAssociationId: String, gspAuthenticationRequest: String) {
        // The action is queued rather than run directly, so that the collector supplies the
        // NavController. With no collector the emission is dropped, and the single buffer slot
        // lets tryEmit succeed while a collector is busy.
        navigationRequests.tryEmit { navController ->
            val link = an_2.a(15275) + gspAssociationId + an_2.a(15276) + gspAuthenticationRequest
            // The link joins the association id and the request around a fixed separator. The
            // prefix is added only when the link does not already start with it, and that check is
            // case-sensitive.
            val prefix = an_2.a(15278)
            val uri = Uri.parse(if (!link.startsWith(prefix, false)) prefix + link else link)
            navController.navigate(uri)
        }
    }
}
