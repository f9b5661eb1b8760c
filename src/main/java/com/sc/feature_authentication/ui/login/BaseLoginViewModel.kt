/*
 * Holds the login screen's state in StateFlows and LiveData, and gets every collaborator lazily
 * through Koin. Incoming LoginSignals go to one of two LoginHandlerChain instances. The chain is
 * chosen by comparing currentScreen with a looked-up key, and performLoginAction cancels the chain
 * picked by the same kind of test. Several initial values are read from UserRepository while the
 * object is built, so construction waits on those flows. The maintenance check runs on
 * viewModelScope: it refreshes settings and server time, then either resets to Unauthenticated or
 * raises the global dialog flag.
 */
package com.sc.feature_authentication.ui.login

import app.analytics.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.sc.core_authentication.util.LanguageManager
import com.sc.core_config.domain.entities.LoginProperties
import com.sc.core_model.manager.AppSettingsDataStoreManager
import com.sc.core_model.manager.UserDataStoreManager
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import com.sc.feature_authentication.ui.login.handler.LoginSignal
import com.sc.feature_authentication.ui.login.state.LoginState
import com.sc.ui.proton.icon.ProtonIcons
import app.localization.AppConfig2
import crypto.StringLookup
import app.deeplink4.HelpAndAboutDeepLink
import login.LoginHandlerChain
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.navigation.NavigationDispatcher
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.ui.callbacks.RegistrationActions
import app.session2.SessionManager
import app.session3.ServerTimeManager
import app.investment2.UserRepository

open class BaseLoginViewModel : ViewModel(), KoinComponent {

    val tracker: SessionManager by inject()

    val loginRepository: UserRepository by inject()

    val flagsProvider: AnalyticsLogger by inject()

    val loginProperties: LoginProperties by inject()

    private val userDataStore: UserDataStoreManager by inject()

    val navigationActions: AuthenticationInnerNavigationActions by inject()

    val settingsRepository: AppConfig2 by inject()

    private val maintenanceService: ServerTimeManager by inject()

    val appSettingsDataStore: AppSettingsDataStoreManager by inject()

    private val faqNavigator: NavigationDispatcher by inject()

    private val languageManager: LanguageManager by inject()

    val appContext: Context by inject()

    val userSessionHelper: RegistrationActions by inject()

    val biometricBehavior: BiometricBehavior by inject()

    /**
     * The two handler chains differ only by their Koin qualifier, and handleSignal and
     * performLoginAction each choose between them by testing currentScreen.
     */
    val newUserSignalHandler: LoginHandlerChain by inject(named(StringLookup.a(39098)))

    val signalHandler: LoginHandlerChain by inject(named(StringLookup.a(39099)))

    val maintenanceServiceMessage = MutableStateFlow(emptyMap<String, String?>())
    val showGlobalDialog = MutableStateFlow(false)

    init {
        // Location prompt state as LiveData; the result is not kept
        appSettingsDataStore.isLocationPromptViewed().asLiveData()
    }

    val _retryCounter = MutableLiveData(0)

    val shouldRetrySignalCapture = MutableStateFlow(false)

    val isLoading = MutableStateFlow(false)

    var shouldRetryCount = 0

    private var noNickNameFound = StringLookup.a(39100)

    private val closeDialogButtonPressed = MutableStateFlow(false)

    init {
        // Logo icon id is resolved here; the result is not kept
        ProtonIcons.LogoWithSc.id
    }

    var currentScreen: String = StringLookup.a(39101)
        internal set

    // Initial values are read synchronously from the repository
    val usernameState = MutableStateFlow(
        runBlocking {
            // first() suspends until the flow emits, so construction does not finish until each of
            // these repository flows has yielded a value.
            loginRepository.getUsername().first()
        }
    )

    private val nicknameFormatError =
        MutableStateFlow(StringLookup.a(39102))

    private val savedNickName = MutableStateFlow(
        runBlocking {
            loginRepository.getNickname().first()
        }
    )

    val savedNickNameState = savedNickName

    val isUserLoggedInBefore = MutableLiveData(
        runBlocking {
            loginRepository.isUserLoggedInBefore().first()
        }
    )

    val isAuthStateLoading = MutableStateFlow(false)

    val shouldShowBiometric = MutableStateFlow(false)

    val shouldShowLogin = MutableStateFlow(false)

    val loginState = MutableStateFlow<LoginState>(LoginState.Unauthenticated)

    val isSessionReset = MutableStateFlow(false)

    /**
     * Computed once during construction, so a later change in biometric availability is not seen
     * here; reading biometricBehavior at this point triggers its injection.
     */
    private val biometricAvailable = !biometricBehavior.isBiometricUnavailable()

    open val isFaqAllowed
        get() = false

    /**
     * A null or empty saved nickname writes the error text into username, but clearError still
     * runs afterwards, so nicknameFormatError is reset on both paths.
     */
    fun validateSavedNickName() {
        if (savedNickNameState.value.isNullOrEmpty()) {
            showUsernameError()
        }
        clearError()
    }

    fun gotoFAQ(isFromPreLogin: Boolean) {
        faqNavigator.navigate { navController: NavController ->
            val bundle = Bundle()
            // The flag is true only when the subclass allows FAQ and the call is not pre-login;
            // because isFaqAllowed is false in this class, the base class always passes false.
            val shouldShowFAQHomeSpecific = isFaqAllowed && !isFromPreLogin
            bundle.putBoolean(StringLookup.a(16712), shouldShowFAQHomeSpecific)
            val deepLinker = HelpAndAboutDeepLink(bundle)
            navController.navigate(
                deepLinker.buildUri(appContext)
            )
        }
    }

    fun hasStoredCredentials(): Boolean = tracker.isBiometricEnabled()

    /**
     * The logo the welcome screen's header shows (the prelogin config's logo address).
     */
    val welcomeHeader: String?
        get() = settingsRepository.preloginConfig?.logoUrl

    fun isLanguageSelected(): Boolean {
        return languageManager.canSwitchLanguage()
    }

    /**
     * Shows the language choice; once the language has changed, the given route is opened again
     * in place of itself (ChangeLanguageNavigation), so it is drawn in the new language.
     */
    fun changeLanguage(route: Routes, navController: NavController) {
        languageManager.showSelectLanguageDialog(ChangeLanguageNavigation(navController, route))
    }

    fun handleSignal(signal: LoginSignal) {
        // Any screen value other than the matching key falls through to signalHandler.
        if (currentScreen == StringLookup.a(39104)) newUserSignalHandler.signal.value = signal
        else signalHandler.signal.value = signal
    }

    /**
     * The defaults hide both prompts, so updateState(Unauthenticated) sets shouldShowLogin and
     * shouldShowBiometric to false.
     */
    fun updateState(
        newState: LoginState,
        newShowLogin: Boolean = false,
        newShowBiometric: Boolean = false
    ) {
        loginState.value = newState
        shouldShowLogin.value = newShowLogin
        shouldShowBiometric.value = newShowBiometric
    }

    fun clearLoginState() {
        resetState(false, false)
        validateSavedNickName()
        closeDialogButtonPressed.value = false
    }

    /**
     * Open so subclasses can change what a reset does; clearLoginState, reset and the maintenance
     * check all route through it.
     */
    open fun resetState(showLogin: Boolean, showBiometric: Boolean) {
        updateState(LoginState.Unauthenticated, showLogin, showBiometric)
    }

    fun reset() {
        resetState(false, false)
        clearError()
    }

    fun performLoginAction() {
        if (currentScreen == StringLookup.a(39106)) {
            newUserSignalHandler.cancel()
        } else {
            signalHandler.cancel()
        }
    }

    /**
     * A retry is allowed only after onboarding and while the counter is under 10. With counter 0
     * the result is true, and the headers are copied into maintenanceServiceMessage. With counter
     * 10 the result is false, and the message is left unchanged. The !! holds because the counter
     * starts at 0. The result is also mirrored into shouldRetrySignalCapture.
     */
    fun shouldRetryMaintenance(): Boolean {
        val willRetry = if (settingsRepository.isOnboardingComplete) {
            _retryCounter.value!! < 10
        } else {
            false
        }
        shouldRetrySignalCapture.value = willRetry

        if (willRetry) {
            maintenanceServiceMessage.value = settingsRepository.headers
        }
        return willRetry
    }

    fun checkPlannedMaintenance() {
        viewModelScope
            .launch {
                // Both the refresh and the time sync complete before the retry decision, so
                // shouldRetryMaintenance reads settings only after these calls return.
                settingsRepository.refreshTab(3)

                maintenanceService.syncTime()
                if (shouldRetryMaintenance()) {

                    resetState(false, false)
                } else {
                    showGlobalDialog.value = true
                }
            }
    }

    fun clearError() {
        nicknameFormatError.value = StringLookup.a(39107)
    }

    fun cleanSavedUserData() {
        viewModelScope
            .launch() {
                // Both stores are cleared in order inside one coroutine, so an exception from the
                // first call skips the second.
                userDataStore.clearUserDataStore()
                loginRepository.clearSavedUser()
            }
    }

    fun showUsernameError() {
        usernameState.value = StringLookup.a(39108)
    }
}
