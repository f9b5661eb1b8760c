/*
 * Runs the login screen. It checks typed credentials, reacts to authentication nodes and
 * soft-token events, and sends the user to mobile-key setup, a 2FA sub-flow or the post-login
 * area. The init block wires the login handler to processAuthenticated. That method either toggles
 * mobile-key setup or marks the state Authenticated. triggerGoToPostLogin then starts the session,
 * tags the analytics segment and emits navigateToPostLoginEvent. Both 2FA sub-view-models drive
 * the shared isLoading flag through lambdas. logoutAndReset and resetState are the common ways
 * back to a clean screen, and onCleared undoes the listener registrations.
 */
package com.sc.feature_authentication.ui.login

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import appconfig.observeEvents
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.VisitorID
import com.sc.analytics.StandardAnalytics
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_authentication.task.TaskHandler
import com.sc.core_logger.Logger
import com.sc.core_model.entities.SFMCRegistrationEntity
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.NoCoverageGenerated
import com.sc.core_utils.hasContent
import com.sc.feature_authentication.domain.nodehandler.ErrorCallback
import com.sc.feature_authentication.domain.usecases.ClearLocalBiometricUseCase
import com.sc.feature_authentication.nodelistener.LoginListener
import com.sc.feature_authentication.ui.login.handler.LoginSignal
import com.sc.feature_authentication.ui.login.state.LoginState
import com.sc.feature_authentication.utils.SessionTimeoutMonitor
import com.sc.feature_authentication.utils.autologout.AutoUtilsAction
import com.sc.feature_authentication.utils.StringValidators
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.ui.notification.NotificationDialogMode
import com.sc.feature_melvavo.ui.outOfBand.alternative.login.Alternative2FASubViewModel
import com.sc.feature_melvavo.ui.outOfBand.alternative.login.AlternativeLoginEvent
import com.sc.feature_melvavo.ui.primary2FA.MobileKey2FAState
import com.sc.feature_melvavo.ui.primary2FA.MobileKey2FASubViewModel
import com.sc.ui.proton.icon.ProtonIcons
import notification.NotificationState
import eqwhbtf.an_2
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import loginhandler.NodeCallbackListener
import app.analytics.MessagingHandler
import app.ui.callbacks.ToggleListener
import app.ui.callbacks.WealthNavigator
import offlinepin.OfflinePinState
import org.braledex.android.auth.Node
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import prefs.IntroSlidesPreferences
import prefs.MobileKeyRepository
import kotlinx.coroutines.Dispatchers
import profile.IcmProfileIdManager
import storage.SecureStorage
import sessionidle.AnalyticsTracker
import app.notify.CslStorageHolder
import app.callback.SessionListener
import task.BaseTask
import tracking.HkSoftTokenService
import melvavo.MelvaVoManager
import app.minevo.MelvaVoContext
import events.SoftTokenEvent
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields
import app.common.SingleUseValue
import app.session3.AuthManager
import app.session3.SessionStore

/**
 * Implements the node, soft-token status and soft-token callback interfaces. The init block
 * registers it with the auth settings, so those settings call back into overrides such as
 * onForceLogout, onLogout and allDone.
 */
class LoginViewModel : BaseLoginViewModel(),
    NodeCallbackListener,
    SessionListener,
    HkSoftTokenService {

    companion object

    /**
     * Every collaborator is resolved lazily through Koin's inject(), so nothing is looked up until
     * its first use.
     */
    private val sessionManager: AnalyticsTracker by inject()
    private val toggleListener: ToggleListener by inject()
    private val secureStorageService: SecureStorage by inject()
    internal val clearLocalBiometricUseCase: ClearLocalBiometricUseCase by inject()
    private val userPreferences: AuthManager by inject()
    private val userSession: SessionStore by inject()
    private val mobileKeyRepository: MobileKeyRepository by inject()
    private val customerIdentity: IcmProfileIdManager by inject()
    val introSlidesPreferences: IntroSlidesPreferences by inject()
    private val messagingHandler: MessagingHandler by inject()
    private val mobileKeyClient: MobileKeyClient by inject()
    private val sfmcRegistrationService: CslStorageHolder by inject()
    private val wealthNavigator: WealthNavigator by inject()
    internal val taskHandler: TaskHandler by inject()
    private val melvaVoLauncher: MelvaVoManager by inject()
    private val sessionTimeoutMonitor: SessionTimeoutMonitor by inject()
    private val analytics: StandardAnalytics by inject()

    val nodeChannel = MutableLiveData<SingleUseValue<Node>?>()
    val navigateToPostLoginEvent = MutableLiveData<SingleUseValue<Boolean>>()
    /**
     * Asks the login screen to draw itself again (LoginScreenInner takes a true once, then calls
     * reloadScreen()). Nothing in the tree posts it yet.
     */
    val reloadScreenEvent = MutableLiveData<SingleUseValue<Boolean>?>()
    /**
     * True when login was asked for: LoginFragment sets it from its arguments, the fragment-result
     * listener of goToLoginScreenByKey on a non-empty result, LoginListener after a successful
     * journey. InitialRouteCollector then picks the Login route.
     */
    val loginRequestedFlow = MutableStateFlow(false)
    /**
     * Only ever set to false (LoginListener, Check2FAStatus, LoginViewModelOpenOtpScreen); nothing
     * in the tree sets it to true or reads it.
     */
    val clearRequested = MutableStateFlow(false)
    /** Set to true by ShowSubmittingAction; nothing in the tree sets it back or reads it. */
    val isSubmitting = MutableStateFlow(false)
    val showBiometricPrompt = MutableStateFlow(false)
    val isPasswordVisible = MutableStateFlow(false)
    val isBhsInitializing = MutableStateFlow(false)
    val errorMessage = MutableStateFlow<String?>(null)
    /**
     * Only read in onCleared, where destinationChangedListener is removed from it. If it is null
     * at that point, the removal is skipped.
     */
    var navController: NavHostController? = null
    val isBiometricPromptVisible = MutableStateFlow(false)
    val isBiometricSetupInProgress = MutableStateFlow(false)
    val isMobileKeyLoading = MutableStateFlow(false)
    val isMobileKeyErrorVisible = MutableStateFlow(false)
    var loginFlowType: String? = null
    /**
     * Link values LoginFragment copies from its arguments; after a login result a pending payload
     * opens the link fragment instead of the post-login flow.
     */
    var pendingLinkSource: String? = null
    var pendingLinkPayload: String? = null
    /**
     * A block waiting for the user's confirmation: MelvaVoFlowLaunchAction sets it, the login
     * screen's pop-up runs it, and every path that dismisses it sets it back to null.
     */
    val pendingRoute = MutableStateFlow<(() -> Unit)?>(null)
    /** True while the importance notice dialog is open: its banner opens it, dismissing closes it. */
    val showImportanceNotice = MutableStateFlow(false)
    /** Set by the login screen just before it starts the automatic biometric login check. */
    var autoBiometricLoginRequested = false
    val isSignedOut = MutableStateFlow(false)
    val trustmarkIconId: Int = ProtonIcons.Trustmark.id
    override val isFaqAllowed: Boolean = true

    /**
     * A non-empty typed value wins over the saved one. For example, saved "alice" with typed ""
     * gives "alice", and typed "bob" gives "bob". Starts as null and keeps the upstream alive for
     * 5 s after the last collector leaves.
     */
    val username: StateFlow<String?> =
        combine(loginRepository.getUsername(), usernameState) { savedUsername, enteredUsername ->
            enteredUsername.ifEmpty { savedUsername }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Recomputed on every emission of isBiometricSetupInProgress, and mapLatest cancels an
     * unfinished computation when a newer value arrives. True only if the stored first-login
     * marker equals the expected constant, no biometric setup is running, the token state is
     * exactly 1 and the offline PIN is not already shown.
     */
    val canDoGenerateOfflinePin = isBiometricSetupInProgress.mapLatest { isSettingUp ->
        val firstLoginDone = getSecureStorage().getString(
            SecureStorageKeys.ST_FIRST_LOGIN_DONE.value,
            an_2.a(47087)
        )
        val tokenStatus = mobileKeyClient.getStatus()
        firstLoginDone == an_2.a(47088) &&
                !isSettingUp &&
                tokenStatus.statusCode == 1.toByte() &&
                !OfflinePinState.isOfflinePinShown.value
    }

    /**
     * The listener added here is removed in onCleared. The post-login action subscribes to
     * session-timeout events with two callbacks: one does a full logoutAndReset, and the other
     * only resets the screen state without loading.
     */
    init {
        tracker.addListener(this)
        signalHandler.onResult = ::processAuthenticated
        newUserSignalHandler.onResult = {
            Logger.info(an_2.a(30732))
            observeEvents(
                sessionTimeoutMonitor.events,
                { logoutAndReset() },
                { resetState(false, false) }
            )
        }
    }

    /**
     * Only the first biometric-state emission is taken, and its value is ignored; it just triggers
     * the check. Stored credentials pick the Login route, otherwise Welcome. The NONE lazy mode
     * does no synchronisation, so the first access must happen on a single thread.
     */
    val initialRoute: Flow<String> by lazy(LazyThreadSafetyMode.NONE) {
        biometricBehavior.getSettingsFlow()
            .map { if (hasStoredCredentials()) Routes.Login.route else Routes.Welcome.route }
            .take(1)
    }

    val biometricDialogMode = MutableStateFlow<NotificationState?>(null)

    /**
     * The lambdas show loading, hide loading, and postpone login via handlePostponeLogin.
     */
    val alternative2FAViewModel: Alternative2FASubViewModel = Alternative2FASubViewModel(
        { isLoading.value = true },
        { isLoading.value = false },
        { handlePostponeLogin() }
    )

    val mobileKey2FAViewModel: MobileKey2FASubViewModel = MobileKey2FASubViewModel(
        { isLoading.value = true },
        { isLoading.value = false },
        {
            // Same sequence as onLogout: end the auth session, wipe saved user data, then go back
            // to login.
            tracker.logout()
            cleanSavedUserData()
            wealthNavigator.navigateToLogin()
        },
        {
            // isSessionReset is raised only after the state reset, so observers see the cleared
            // screen when it fires.
            resetState(false, false)
            isSessionReset.value = true
            cleanSavedUserData()
            isLoading.value = false
        },
        { resetState(false, false) },
        {
            // Keeps loading shown and clears the username, records the "not now" click, then tells
            // the alternative 2FA flow to register later.
            resetState(true, true)
            OperationAnalyticsID.RegisterNotNowCTAClick.trackOperationFields()
            alternative2FAViewModel.event.value = AlternativeLoginEvent.RegisterLater
        },
        {
            reset()
            resetState(false, false)
        },
        { handleSignal(LoginSignal.ST_AUTO_STEP_UP) },
        { logoutAndReset() },
        { openOtpScreen() },
        {
            reset()
            resetState(false, false)
        }
    )

    /**
     * Kept in step with navigation by destinationChangedListener. A destination with a null route
     * falls back to a constant.
     */
    val currentRoute = MutableStateFlow(an_2.a(22104))

    val destinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            currentRoute.value = destination.route ?: an_2.a(31389)
        }

    /**
     * The validation config is read on every emission, so a changed config applies at the next
     * keystroke. Each field must match its pattern and also fall within its min/max length. The
     * value is false until the first combined emission.
     */
    val canLogin: StateFlow<Boolean> =
        combine(username, errorMessage) { currentUsername, currentPassword ->
            val config = loginProperties
            with(StringValidators) {
                val isUsernameValid = currentUsername.matchesRegex(config.usernameRegex) &&
                        currentUsername.isLengthInRange(config.usernameMinLength, config.usernameMaxLength)
                val isPasswordValid = currentPassword.matchesRegex(config.passwordRegex) &&
                        currentPassword.isLengthInRange(config.passwordMinLength, config.passwordMaxLength)
                isUsernameValid && isPasswordValid
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Built once and reused as the result listener for every node advanced in handleNode.
     */
    internal val loginListener = LoginListener(this)

    /**
     * Local login, biometric-dialog and saved user state are cleared before the session manager
     * logs out.
     */
    fun logoutAndReset() {
        clearLoginState()
        reset()
        cleanSavedUserData()
        clearBiometricDialogMode()
        sessionManager.logout()
    }

    fun bioErrorWillPostLogin() {
        viewModelScope.launch {
            processAuthenticated()
        }
    }

    /**
     * Moves the state to Loading, possibly straight to post-login, through handlePostponeLogin,
     * then runs the authenticated processing in its own coroutine unless handlePostponeLogin
     * already started it (stored credentials).
     */
    fun biometricGenericErrorDialogClose() {
        handlePostponeLogin()
        if (!hasStoredCredentials()) {
            viewModelScope.launch {
                processAuthenticated()
            }
        }
    }

    /**
     * runBlocking suspends the calling thread until each data-store flow gives its first value. A
     * null timestamp falls back to a constant. The notice is due when the feature is enabled and
     * the timestamp is empty, equals a sentinel constant, or differs from the current notice
     * version. It is also due when the new-session flag is set. For example, notice version 3
     * against a stored "2" shows it.
     */
    fun checkPostLoginImportantNoticeStatus() {
        val lastUpdateTimeStamp = runBlocking {
            appSettingsDataStore.getUdpUpdateTimestamp().first()
        } ?: an_2.a(22108)
        val isNewSessionShowNotice = runBlocking {
            appSettingsDataStore.isNewSessionShowNotice().first()
        }

        val shouldShowNotice = settingsRepository.isCustomerSupportEnabled &&
                (lastUpdateTimeStamp.isEmpty() ||
                        lastUpdateTimeStamp == an_2.a(22109) ||
                        settingsRepository.cacheTimestamp.toString() != lastUpdateTimeStamp ||
                        isNewSessionShowNotice)

        if (shouldShowNotice) {
            // The new-session flag is persisted in the background on the IO dispatcher. The
            // task is then resolved from Koin by name and queued without waiting for that write.
            viewModelScope.launch(Dispatchers.IO) {
                appSettingsDataStore.setNewSessionShowNotice(true)
            }
            val task: BaseTask = get(named(an_2.a(22110)))
            taskHandler.enqueue(task)
        }
    }

    /**
     * Compares the stored biometric username with the session user id, ignoring case, so "ALICE"
     * and "alice" count as the same user. A null or empty biometric name returns false. On a
     * mismatch, biometrics are disabled for that name without waiting for the result, and true is
     * returned.
     */
    private suspend fun checkBiometricDiffUser(): Boolean {
        val biometricUserName = loginRepository.savedEncryptedUserName(true).firstOrNull()
        return if (biometricUserName.hasContent() &&
            !getUserSessionData().userId.equals(biometricUserName, ignoreCase = true)
        ) {
            disableBiometricsWithoutResult(biometricUserName)
            true
        } else {
            false
        }
    }

    /**
     * Switching the 2FA state also clears the mobile-key loading and error flags, so a stale
     * spinner or error never outlives a state change.
     */
    fun setMobileKey2FAState(state: MobileKey2FAState) {
        mobileKey2FAViewModel.stateFlow.value = state
        isMobileKeyLoading.value = false
        isMobileKeyErrorVisible.value = false
    }

    /**
     * Runs the base reset first, then hides the biometric prompt.
     */
    override fun resetState(withLoading: Boolean, resetUsername: Boolean) {
        super.resetState(withLoading, resetUsername)
        isBiometricPromptVisible.value = false
        nodeChannel.value = null
    }

    /**
     * Clears any notification dialog and the 2FA state and shows loading. The OTP screen is then
     * opened asynchronously (LoginViewModelOpenOtpScreen) with a constant validation type.
     */
    fun openOtpScreen() {
        val replacedDeviceName = an_2.a(22106)
        clearBiometricDialogMode()
        setMobileKey2FAState(MobileKey2FAState.None)
        isLoading.value = true

        viewModelScope.launch {
            LoginViewModelOpenOtpScreen(this@LoginViewModel, replacedDeviceName).run()
        }
    }

    fun startBiometricLoginProcess(
        fragment: Fragment,
        isRetry: Boolean = false,
        isAutoPrompt: Boolean = false
    ) {
        viewModelScope.launch {
            startBiometricLoginProcess(this@LoginViewModel, true, fragment, false)
        }
    }

    /**
     * Null username or user id both fall back to the same constant. The same handler instance is
     * passed in two positions of MelvaVoContext, and the launcher starts with the state already
     * set to Loading.
     */
    fun startMelvaVoActivation(fragment: Fragment) {
        updateState(LoginState.Loading, true, true)
        val authCode = getUserSessionData().authCode
        val username = getUserSessionData().userName ?: an_2.a(22112)
        val userId = getUserSessionData().userId ?: an_2.a(22112)
        val handler = HKActiveMelvaVoViewModel(this)
        Logger.info(an_2.a(22113))

        melvaVoLauncher.activeMelvaVo(
            MelvaVoContext(
                handler,
                fragment,
                SoftTokenEvent(authCode, username, userId),
                Any(),
                handler
            )
        )
    }

    fun disableBiometrics() {
        viewModelScope.launch {
            biometricBehavior.pause()
        }
    }

    /**
     * The success and error callbacks are empty, so the outcome is ignored. Other biometrics are
     * disabled only for a non-empty name, after pause (the local biometric wipe) returns in the
     * same coroutine.
     */
    fun disableBiometricsWithoutResult(userName: String?) {
        viewModelScope.launch {
            biometricBehavior.pause()

            if (userName.hasContent()) {
                biometricBehavior.disableOtherBiometric(
                    onSuccess = {},
                    onError = {}
                )
            }
        }
    }

    fun getUserSessionData(): SessionStore = userSession

    /**
     * Clears the typed username and password (errorMessage holds the password field's text).
     */
    fun resetInput() {
        usernameState.value = ""
        errorMessage.value = ""
    }

    fun getSecureStorage(): SecureStorage = secureStorageService

    /**
     * A flow type matching the constant goes straight to processAuthenticated. Any other type
     * hands control to the login handler by posting the ST_CHECK signal.
     */
    override fun allDone() {
        viewModelScope.launch {
            if (loginFlowType == an_2.a(28136)) {
                Logger.info(an_2.a(28137))
                processAuthenticated()
            } else {
                Logger.info(an_2.a(28138))
                signalHandler.signal.value = LoginSignal.ST_CHECK
            }
        }
    }

    @NoCoverageGenerated
    override fun handleNode(node: Node) {
        // Error callbacks are dropped before the node is submitted
        val errorCallbacks = node.callbacks.filterIsInstance(ErrorCallback::class.java)
        if (errorCallbacks.isNotEmpty()) {
            node.callbacks.removeAll(errorCallbacks)
        }

        // The node is advanced with the Context resolved from Koin, and its result comes back
        // through the shared loginListener.
        node.next(getKoin().get<Context>(), loginListener)
    }

    /**
     * The listener is registered on the given fragment for a fixed request key. A missing string
     * defaults to a constant, and only a non-empty result marks login as pending.
     */
    fun goToLoginScreenByKey(fragment: Fragment) {
        fragment.setFragmentResultListener(an_2.a(22117)) { _, bundle ->
            val result = bundle.getString(an_2.a(3986), an_2.a(3987))
            if (result.isNotEmpty()) {
                loginRequestedFlow.value = true
            }
        }
    }

    override fun cancel() {
        viewModelScope.launch {
            updateState(LoginState.Unauthenticated)
        }
    }

    /**
     * With no stored credentials, the flow goes directly to post-login. Otherwise
     * processAuthenticated decides between mobile-key setup and Authenticated.
     */
    fun handlePostponeLogin() {
        updateState(
            LoginState.Loading,
            true,
            true
        )
        if (!hasStoredCredentials()) {
            triggerGoToPostLogin()
        } else {
            viewModelScope.launch {
                processAuthenticated()
            }
        }
    }

    override fun onLoginDismissed() {
        Logger.info(an_2.a(22118))
        reset()
        resetState(false, false)
    }

    /**
     * LanguageSelector always moves to IntroSlides. Leaving IntroSlides pops it inclusively, so
     * Back cannot return to the slides. Any other route is ignored.
     */
    fun navigateByRoute(navigator: NavController, route: Routes) {
        when (route) {
            Routes.LanguageSelector -> navigator.navigate(Routes.IntroSlides.route)
            Routes.IntroSlides -> {
                // When the intro-slides preference is enabled, it is reset and the user goes to
                // Login; otherwise the user goes to Welcome.
                if (introSlidesPreferences.isEnabled) {
                    introSlidesPreferences.resetState()
                    navigator.navigate(
                        Routes.Login.route,
                        navOptions { popUpTo(Routes.IntroSlides.route) { inclusive = true } }
                    )
                } else {
                    navigator.navigate(
                        Routes.Welcome.route,
                        navOptions { popUpTo(Routes.IntroSlides.route) { inclusive = true } }
                    )
                }
            }

            else -> {}
        }
    }

    /** Opens the reset password web view of the login graph (the login screen and the 2FA sheet). */
    /** The screen has redrawn: drops the taken reload event. */
    fun reloadScreen() {
        reloadScreenEvent.value = null
    }

    fun navigateToResetPassword(navController: NavController) {
        navController.navigate(Routes.ResetPassword.route)
    }

    fun navigateToPostLogin() {
        Logger.info(an_2.a(22121))

        // Items are sorted by order and de-duplicated by URL, keeping the lowest order for each
        // URL, before the first enabled item with a non-empty URL is chosen. For example, (1,
        // disabled, "/a"), (2, enabled, "/a") and (3, enabled, "/b") give "/b", because the
        // enabled "/a" entry is dropped as a duplicate. A null menu list yields a constant.
        val enabledDeepLinkUrl = settingsRepository
            .menuItems
            ?.asSequence()
            ?.sortedBy { it.order }
            ?.distinctBy { it.deepLink?.deepLinkUrl }
            ?.firstOrNull {
                it.enabled && it.deepLink?.deepLinkUrl?.isNotEmpty() == true
            }
            ?.deepLink?.deepLinkUrl ?: an_2.a(22123)

        // The session is marked logged in before navigating to the post-login destination.
        tracker.isLoggedIn = true
        navigationActions.goToPostLogin(enabledDeepLinkUrl)
    }

    /**
     * The language is upper-cased with Locale.ROOT before matching, so "zh_hk" matches ZH_HK.
     * Unknown languages get the same code as EN. The deep link is the base URL, a path constant
     * and that code joined together.
     */
    fun updateLanguageLabel(navController: NavHostController) {
        val navigationActions = wealthNavigator
        val appConfig = settingsRepository
        val baseUrl = appConfig.primaryUrl.wealthUrl
        val language = appConfig.locale.toString().uppercase(Locale.ROOT)
        val appLanguageCode = when (language) {
            Language.EN.name -> an_2.a(22129)
            Language.ZH_HK.name -> an_2.a(22127)
            Language.ZH_CN.name -> an_2.a(22128)
            else -> an_2.a(22129)
        }
        navigationActions.openDeepLink(baseUrl + an_2.a(22130) + appLanguageCode)
    }

    /**
     * The biometric flag is true only if the user is authenticated and biometrics are available.
     * The session then stores the flag as read back from the auth settings, not the local value.
     */
    suspend fun processAuthenticated() {
        clearBiometricDialogMode()
        setMobileKey2FAState(MobileKey2FAState.None)
        val isBioReady = userPreferences.isAuthenticated && biometricBehavior.isBiometricAvailable()
        tracker.setRememberMe(isBioReady)
        getUserSessionData().setSession(tracker.isBiometricEnabled())

        if (hasStoredCredentials()) {
            val messaging = messagingHandler
            // The device-bound value is read before syncStatus runs, so messaging registers with
            // the pre-sync value. Marketing-cloud registration happens only for a non-empty
            // contact key, which is prefixed with a constant.
            val isDeviceBound = mobileKeyRepository.isDeviceBound()
            mobileKeyRepository.syncStatus()
            messaging.updateSubscription(isDeviceBound)

            val contactKey = customerIdentity.getSessionId()
            if (contactKey.isNotEmpty()) {
                sfmcRegistrationService.register(
                    SFMCRegistrationEntity(an_2.a(22132) + contactKey, contactKey)
                )
            }
        }

        val hasNoMobileKey = mobileKeyRepository.hasNoMobileKey()
        val isLogin = hasStoredCredentials()
        Logger.info(an_2.a(22133) + isLogin + an_2.a(22134) + hasNoMobileKey)
        // Mobile-key setup is toggled only when all four hold: stored credentials, no mobile key,
        // no biometric setup running, and setup not skipped. Any other combination marks the state
        // Authenticated with loading shown.
        if (hasStoredCredentials() && hasNoMobileKey &&
            !isBiometricSetupInProgress.value && !userPreferences.isMobileKeySetupSkipped()
        ) {
            toggleListener.onToggled(false)
        } else {
            updateState(LoginState.Authenticated, newShowBiometric = true)
        }
    }

    override fun onForceLogout() {
        Logger.info(an_2.a(22135))
        logoutAndReset()
    }

    fun clearBiometricDialogMode() {
        biometricDialogMode.value = null
    }

    /**
     * The screen is reset and the revoked state is set synchronously. Local biometric data is
     * cleared afterwards in a coroutine.
     */
    fun showRevokedDialog() {
        resetState(false, false)
        cleanSavedUserData()
        isLoading.value = false
        updateState(LoginState.BioHaveRevokedInOtherDevice)
        viewModelScope.launch {
            clearLocalBiometricUseCase()
        }
    }

    override fun onOtpRequested() {
        Logger.info(an_2.a(22136))
        openOtpScreen()
    }

    /**
     * Only an explicit false picks the init-enable mode. A null first value, or true, picks the
     * disabled mode.
     */
    suspend fun showWarnNotificationDialog() {
        isLoading.value = false
        val isNotificationOpenedBefore =
            appSettingsDataStore.isNotificationOpenedBefore().firstOrNull()

        val dialogMode = if (isNotificationOpenedBefore == false)
            NotificationDialogMode.SOFT_TOKEN_NOTIFICATION_INIT_ENABLE
        else
            NotificationDialogMode.SOFT_TOKEN_NOTIFICATION_DISABLED

        Logger.info(an_2.a(22138) + dialogMode)
        biometricDialogMode.value = NotificationState.NotificationWarnScreen(dialogMode)
    }

    override fun onLogout() {
        Logger.info(an_2.a(22139))
        tracker.logout()
        cleanSavedUserData()
        wealthNavigator.navigateToLogin()
    }

    /**
     * Runs as one coroutine in three stages. A biometric setup that is still pending without
     * authentication aborts to Unauthenticated. A different biometric user shows the replace
     * prompt. Otherwise the session starts and analytics are tagged.
     */
    fun triggerGoToPostLogin() {
        viewModelScope.launch {
            if (isBiometricSetupInProgress.value && !tracker.isAuthenticated()) {
                clearLoginState()
                cleanSavedUserData()
                clearBiometricDialogMode()
                viewModelScope.launch {
                    updateState(LoginState.Unauthenticated)
                }
                return@launch
            }

            if (checkBiometricDiffUser()) {
                updateState(LoginState.BiometricReplacePromptByOther, true)
                return@launch
            }

            Logger.info(an_2.a(43684) + hasStoredCredentials())
            customerIdentity.requestToken()
            userPreferences.setPostLoginStarted(true)
            // The auto-logout action is set before start, so the session manager has it from its
            // first run. The user is marked logged in only after both steps.
            sessionManager.setAutoUtilsAction(AutoUtilsAction())
            sessionManager.start()
            tracker.isLoggedIn = true

            val standardAnalytics = analytics
            val customerSegment = getUserSessionData().customerSegmentType?.name
            val unknownSegment = an_2.a(43685)
            val defaultSegment = getUserSessionData().customerId ?: unknownSegment
            // The segment name is used unless it is null, empty or equal to a constant. In that
            // case the customer id is used, and if that is null too, the unknown constant. For
            // example, a null segment with customer id "C1" gives the key "C1".
            val segmentKey =
                if (customerSegment.isNullOrEmpty() || customerSegment == an_2.a(43686)) defaultSegment
                else customerSegment
            val pageTracker = standardAnalytics.analytics
            val segmentHolder = pageTracker.clickHandlerRegistry
            // The entry must match both the key and the holder's country, ignoring case. If
            // nothing matches, the global segment is set to the unknown constant.
            val segmentDetail = segmentHolder.customerSegments.firstOrNull {
                it.segmentKey == segmentKey &&
                        it.countryName.lowercase(Locale.ROOT) == segmentHolder.segmentName.lowercase(Locale.ROOT)
            }
            pageTracker.analyticsGlobal?.customerSegment = segmentDetail?.segment ?: unknownSegment

            navigateToPostLoginEvent.value = SingleUseValue(true)
            getSecureStorage().remove(SecureStorageKeys.PEGA_ID.value)

            val config = settingsRepository.analyticsConfig
            val orgId = config?.trackingId

            // The marketing-cloud id is synced with the Adobe Identity API as AUTHENTICATED or
            // LOGGED_OUT, depending on the auth state at this moment.
            if (tracker.isAuthenticated()) {
                Identity.syncIdentifier(
                    orgId,
                    customerIdentity.getSessionId(),
                    VisitorID.AuthenticationState.AUTHENTICATED
                )
            } else {
                Identity.syncIdentifier(
                    orgId,
                    customerIdentity.getSessionId(),
                    VisitorID.AuthenticationState.LOGGED_OUT
                )
            }
        }
    }

    override fun onCancelled() {
        Logger.info(an_2.a(22140))
        resetState(false, false)
    }

    /**
     * Raises the initializing flag for a fixed 200 ms window, then lowers it and logs.
     */
    fun waitSomeTimeForBHSToInitialize() {
        viewModelScope.launch {
            isBhsInitializing.value = true
            delay(200)
            isBhsInitializing.value = false
            Logger.info(an_2.a(42969))
        }
    }

    /**
     * Reverses the listener added in init and detaches the destination listener from
     * navController, if one is set.
     */
    public override fun onCleared() {
        tracker.removeListener(this)
        navController?.removeOnDestinationChangedListener(destinationChangedListener)
    }
}
