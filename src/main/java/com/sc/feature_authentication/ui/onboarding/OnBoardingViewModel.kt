/*
 * View model of the onboarding journey (OnBoardingFragment). Its 24 collaborators are those that
 * CountryAuthenticationModuleDefinition45 passes, in that order. It holds the journey's dialog,
 * button, loading and device-binding flags as state flows; the journey steps (sign-up init, app
 * enquiry, credentials, PIN, inbox registration) stand in the OnBoardingViewModel*.kt files as
 * extensions of it.
 */
package com.sc.feature_authentication.ui.onboarding

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Patterns
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.analytics.AnalyticsLogger
import app.analytics.TrackingSdk
import app.auth.BaseUobExceptionEntity
import app.auth.SignUpInitResponseEntity
import app.common.AppInfoProvider
import app.feature.onboarding.OnBoardingCheckHolder
import app.feature.onboarding.OnBoardingFlowHolder
import app.feature.onboarding.OnBoardingStateHolder
import app.feature.onboarding.OnBoardingStatusHolder
import app.feature.onboarding.OnBoardingSyncHolder
import app.i18n.Translator
import app.investment2.UserRepository
import app.localization.AppConfig2
import app.session2.SessionManager
import app.session3.AuthManager
import app.session3.SessionStore
import app.shell.NotificationInboxManager
import app.ui.PlaybackController
import app.ui.callbacks.WealthNavigator
import com.sc.binding.di.BindingDIContainer
import com.sc.binding.entity.AnonymousDeviceBindingState
import com.sc.binding.initializer.AnonymousDeviceBinder
import com.sc.analytics.StandardAnalytics
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_config.domain.entities.PhoneRegionItem
import com.sc.core_model.enum_.UOBEntryPoint
import com.sc.core_network.exception.CSLException
import com.sc.core_network.util.UserAgentUtil
import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import com.sc.feature_authentication.ui.login.BiometricBehavior
import com.sc.feature_authentication.ui.onboarding.login.LoginState
import com.sc.feature_authentication.utils.StringValidators
import com.sc.feature_melvavo.uob.UobPinRegistrationManager
import com.sc.ui.proton.icon.ProtonIcons
import crypto2.AesKeystoreCipher
import datastore.TokenDataStore
import eqwhbtf.an_2
import idv.core.IdvConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.core.component.get
import storage.SecureStorage

@StabilityInferred(parameters = 0)
class OnBoardingViewModel(
    val onBoardingFlowHolder: OnBoardingFlowHolder,
    val onBoardingSyncHolder: OnBoardingSyncHolder,
    val onBoardingStateHolder: OnBoardingStateHolder,
    val authManager: AuthManager,
    val otpFlow: OtpFlow,
    val translator: Translator,
    val uobPinRegistrationManager: UobPinRegistrationManager,
    val biometricPromptManager: BiometricPromptManager,
    val onBoardingStatusHolder: OnBoardingStatusHolder,
    val appInfoProvider: AppInfoProvider,
    val notificationInbox: NotificationInboxManager,
    val onBoardingCheckHolder: OnBoardingCheckHolder,
    val biometricBehavior: BiometricBehavior,
    val secureStorage: SecureStorage,
    val sessionStore: SessionStore,
    val sessionManager: SessionManager,
    val userAgentUtil: UserAgentUtil,
    val keystoreCipher: AesKeystoreCipher,
    val userRepository: UserRepository,
    val standardAnalytics: StandardAnalytics,
    val tokenDataStore: TokenDataStore,
    val playbackController: PlaybackController,
    val trackingSdk: TrackingSdk,
    val analyticsLogger: AnalyticsLogger,
) : BaseOnBoardingViewModel() {

    /** Where the journey was entered from; the landing sets UOB. */
    var entryPoint: UOBEntryPoint? = null

    /** Result of the device binding that the landing reacts to. */
    internal val bindingState = MutableStateFlow<BindingResult>(BindingResult.Pending)
    /** Set when a device binding result should move the landing to its next screen. */
    val shouldNavigate = MutableStateFlow(false)

    val showPrerequisitesDialog = MutableStateFlow(false)
    val prerequisitesConfirmed = MutableStateFlow(false)
    val showAssistanceDialog = MutableStateFlow(false)
    val showBottomSheetDialog = MutableStateFlow(false)
    val showLanguageSelection = MutableStateFlow(false)
    val showQuitAttempts = MutableStateFlow(false)

    val showLoadingAnimation = MutableStateFlow(false)
    val showLoadingOnPrimaryButton = MutableStateFlow(false)
    val showLoadingOnSecondaryButton = MutableStateFlow(false)
    val primaryButtonEnabled = MutableStateFlow(false)
    val secondaryButtonEnabled = MutableStateFlow(false)

    /** The journey's navigation events: the steps' callbacks post them (OnBoardingAppEnquiry*, ...). */
    val navigationState = MutableStateFlow<OnBoardingNavigation?>(null)
    /** Where validating the login (validateLogin) and the resumed login left the credentials. */
    val validationState = MutableStateFlow<OnboardingValidation>(OnboardingValidation.Reset)
    /** What the biometric step asks the journey to do next (OnBoardingEnableBiometric*). */
    val actionState = MutableStateFlow<OnBoardingAction?>(null)

    /** Puts the biometric step's action back to its initial value (none), once a screen has acted on it. */
    fun resetState() {
        actionState.value = null
    }

    /** The sign-up init answer whose key material and nonce encrypt what the later steps send. */
    val signUpInitState = MutableStateFlow<SignUpInitResponseEntity?>(null)
    /**
     * Where creating the secure PIN (OnBoardingViewModelCreateSecurePin11/12) left the passcode
     * step: PasscodeScreen goes on at Complete and opens the error pop-up at Input.
     */
    val passcodeState = MutableStateFlow<OnboardingTracking>(OnboardingTracking.Continue)
    /** The passcode and its repeat, as the passcode screen leaves them before submitting. */
    val passcode = MutableStateFlow("")
    val confirmPasscode = MutableStateFlow("")
    /** Whether the passcode screen moves to its next route once the passcode is set. */
    var navigateAfterPasscode = false

    /**
     * The notification step's state (EnablePushNotificationScreen): it starts at Done, where that
     * screen asks for the permission; the screen alone moves it on.
     */
    val onboardingScreen = MutableStateFlow<OnboardingScreen>(OnboardingScreen.Done)

    fun setOnboardingScreen(screen: OnboardingScreen) {
        onboardingScreen.value = screen
    }

    /** The notification permission was granted or changed in settings: the inbox's settings status is worked out again. */
    fun handleNotificationPermission(context: Context) {
        notificationInbox.refresh(context)
    }

    /**
     * Hands the confirmed passcode to the PIN registration chain: it is the registration's PIN
     * (the manager stores it as the mobile key once the server activates it). A failing step ends in
     * OnBoardingViewModelCreateSecurePin11, a completed run in OnBoardingViewModelCreateSecurePin12.
     */
    fun submitPasscode() {
        setLoading(true)
        uobPinRegistrationManager.pendingRegistrationId = passcode.value
        uobPinRegistrationManager.completeRegistrationCallback = OnBoardingViewModelCreateSecurePin12(this)
        viewModelScope.launch {
            uobPinRegistrationManager.deleteDeviceRegistration(function = OnBoardingViewModelCreateSecurePin11(this@OnBoardingViewModel))
        }
    }

    /** The passcode is set: the journey goes on to the screen after PASSCODE, as each step does. */
    fun completePasscodeSetup() {
        navController?.navigate(OnBoardingJourneyScreens.PASSCODE.next)
    }

    /** Registers the device for the inbox notifications: its push token is made current again. */
    internal suspend fun registerDevice() {
        notificationInbox.loadCachedNotifications()
    }

    /** The customer's ECID, the client data that the biometric registration encrypts. */
    val ecidState = MutableStateFlow("")
    /** The signature sent with the biometric registration. */
    val nonceState = MutableStateFlow("")

    /** The credentials the create-credential screen holds; submitCredentials sends them. */
    val username = MutableStateFlow("")
    val password = MutableStateFlow("")
    /** The password's repeat, as the create-credential screen's confirm field leaves it. */
    val passwordConfirm = MutableStateFlow("")
    /** The checks of the username and the password as last validated (validateUsername, validatePassword). */
    val usernameValidationMessages = MutableStateFlow<List<ValidationMessage>>(emptyList())
    val passwordValidationMessages = MutableStateFlow<List<ValidationMessage>>(emptyList())
    /** Whether a check of the username or the password failed at its last validation. */
    val usernameValidationError = MutableStateFlow(false)
    val passwordValidationError = MutableStateFlow(false)
    /**
     * Whether the credentials may be submitted: the username and the password pass their checks and
     * the repeat matches the password.
     */
    val isFormValid: Flow<Boolean> = combine(username, password, passwordConfirm) { name, secret, repeat ->
        usernameChecks(name).all { it.isValid } && passwordChecks(secret).all { it.isValid } && secret == repeat
    }

    /** The create-credential step is entered: the last submission's messages and event are cleared. */
    fun onCreateCredentialOpened() {
        usernameResponseError.value = ""
        passwordResponseError.value = ""
        onBoardingEvent.value = OnBoardingEvent.Idle
    }

    /** Checks the username against the login's rules (length and pattern) and keeps the result. */
    fun validateUsername(value: String): List<ValidationMessage> = usernameChecks(value).also {
        usernameValidationMessages.value = it
        usernameValidationError.value = it.any { check -> !check.isValid }
    }

    /** Checks the password against the login's rules (length and pattern) and keeps the result. */
    fun validatePassword(value: String): List<ValidationMessage> = passwordChecks(value).also {
        passwordValidationMessages.value = it
        passwordValidationError.value = it.any { check -> !check.isValid }
    }

    /** A credential's checks, as the login form checks it (LoginProperties' length range and pattern). */
    private fun credentialChecks(value: String, field: String, minLength: Int, maxLength: Int, regex: String) =
        with(StringValidators) {
            listOf(
                ValidationMessage("unifiedOnboarding.createLoginScreen.$field.validation.length", FieldValidationType.Length, value.isLengthInRange(minLength, maxLength)),
                ValidationMessage("unifiedOnboarding.createLoginScreen.$field.validation.format", FieldValidationType.Format, value.matchesRegex(regex)),
            )
        }

    private fun usernameChecks(value: String) = getFeatureConfig().features.login.value.let {
        credentialChecks(value, "username", it.usernameMinLength, it.usernameMaxLength, it.usernameRegex)
    }

    private fun passwordChecks(value: String) = getFeatureConfig().features.login.value.let {
        credentialChecks(value, "pwd", it.passwordMinLength, it.passwordMaxLength, it.passwordRegex)
    }

    /** What a credential check is about. */
    enum class FieldValidationType { Length, Format, PasswordNotMatch }

    /** One check of a credential field: its message (a translation key or text), what it checks, and whether it passed. */
    data class ValidationMessage(val message: String, val type: FieldValidationType, val isValid: Boolean = false)

    /** The server's message for the username or the password field, empty when none. */
    val usernameResponseError = MutableStateFlow("")
    val passwordResponseError = MutableStateFlow("")
    /** Where submitting the credentials left the create-credential screen. */
    val onBoardingEvent = MutableStateFlow<OnBoardingEvent>(OnBoardingEvent.Idle)

    /**
     * The contact step (OnBoardingContactContent): what it last reported through
     * updateContactDetails, restored when the step is entered again.
     */
    val savedCountryCode = MutableStateFlow("")
    val savedPhoneRegionCode = MutableStateFlow("")
    val savedMobileNumber = MutableStateFlow("")
    val savedMailAddress = MutableStateFlow("")
    /** Whether the contact step shows its phone region picker. */
    val showPhoneRegionCodeDialog = MutableStateFlow(false)
    /** Whether the mail address and mobile number have a valid format; true until a step finds otherwise. */
    val validEmailFormat = MutableStateFlow(true)
    val validMobileNumberFormat = MutableStateFlow(true)
    /** The sign-up's effect on the contact step: Success enables its button, an error opens its pop-up. */
    val effect = MutableStateFlow<OnboardingEffect>(OnboardingEffect.Cancel)

    /**
     * The contact step's details as typed: the region's code, the region as the step shows it (its
     * name), the mobile number and the mail address.
     */
    fun updateContactDetails(countryCode: String, regionCode: String, phoneNumber: String, emailAddress: String) {
        savedCountryCode.value = countryCode
        savedPhoneRegionCode.value = regionCode
        savedMobileNumber.value = phoneNumber
        savedMailAddress.value = emailAddress
    }

    /** The phone regions the configuration's unified onboarding offers. */
    fun getSupportedPhoneRegionItems(): List<PhoneRegionItem> =
        getFeatureConfig().features.unifiedOnBoarding.properties.regions

    fun isValidEmail(mailAddress: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(mailAddress).matches()

    /** A number of digits only, as long as the configuration's phone properties allow, in a supported region. */
    fun isValidMobileNumber(countryCode: String, mobileNumber: String): Boolean {
        val properties = getFeatureConfig().features.unifiedOnBoarding.properties
        return getSupportedPhoneRegionItems().any { it.regionCode == countryCode } &&
            mobileNumber.all { it.isDigit() } &&
            mobileNumber.length in properties.minLength..properties.maxLength
    }

    /** The mail field's placeholder: an address on the first known domain. */
    fun getMailAddressHint(): String = "name" + mailDomains.first()

    /** Whether the sign-up init answered a session for the journey to go on with. */
    fun hasValidSession(context: Context): Boolean = !signUpInitState.value?.sessionId.isNullOrBlank()

    /** Keeps the sign-up init's session as the session's id. */
    fun storeSession(context: Context) {
        sessionStore.setSessionId(signUpInitState.value?.sessionId)
    }

    /** An error the journey cannot go on from: it is left, back to the welcome screen. */
    fun handleFatalError() {
        dismiss()
    }

    /** The verification SDK's configuration that the app enquiry fills before initialising it. */
    val idvConfig = IdvConfig()
    /** What the app enquiry answered: whether the verification status matched, its reference and file. */
    var idvStatusMatched = false
    var uwxReference: String = ""
    var fileName: String = ""

    /** The tokens the resumed journey's anonymous device binding issued (validateLogin). */
    val accessToken = MutableStateFlow("")
    val refreshToken = MutableStateFlow("")
    /** Their lifetime and refresh time, as the binding answered them. */
    var expiresIn: String = ""
    var refreshTime: String = ""

    /** The login is finalised: the session manager learns of it and the validation is accepted. */
    fun completeLogin(context: Context? = null) {
        hideLoading()
        sessionManager.onLogin()
        validationState.value = OnboardingValidation.Accept
    }

    /** A step's failure: loading stops and the journey shows the error's message (a CSL error's description). */
    fun handleError(exception: Exception) {
        hideLoading()
        val message = (exception as? CSLException)?.detail?.description ?: exception.message
        navigationState.value = OnBoardingNavigation.Message(message)
    }

    /** The steps' loading state is the journey's loading animation. */
    fun setLoading(loading: Boolean) {
        showLoadingAnimation.value = loading
    }

    fun hideLoading() = setLoading(false)

    /** Makes the last binding result handled, so the landing does not act on it again. */
    fun clear() {
        bindingState.value = BindingResult.Pending
    }

    /** Clears the journey's state when a screen is entered afresh. */
    fun clearState() {
        reset()
        clear()
        shouldNavigate.value = false
    }

    fun closeDialogs() {
        showBottomSheetDialog.value = false
        showLanguageSelection.value = false
        showQuitAttempts.value = false
        showPrerequisitesDialog.value = false
        showAssistanceDialog.value = false
    }

    fun setBottomButtonEnabled(enabled: Boolean) {
        primaryButtonEnabled.value = enabled
    }

    fun setSecondaryBottomButtonEnabled(enabled: Boolean) {
        secondaryButtonEnabled.value = enabled
    }

    /**
     * The journey's bottom button: the screen's own action runs, then skip and visibility take the
     * button's flag; a screen without an action moves to its next route (BottomButtonClickHandler).
     */
    fun onPrimaryButtonClick(
        context: Context, fragment: Fragment, screen: OnBoardingJourneyScreens, type: String,
        navController: NavController, showSkip: Boolean
    ) {
        val action = screen.bottomButtonAction
        if (action != null) {
            action.invoke(context, fragment, screen, this, type)
            setShowSkip(showSkip)
            setVisible(showSkip)
        } else {
            screen.bottomButtonNavigationAction?.invoke(screen.next, navController)
        }
    }

    /** The secondary button, as SecondaryButtonClickHandler handles it. */
    fun onSecondaryButtonClick(screen: OnBoardingJourneyScreens, navController: NavController, showSkip: Boolean) {
        val action = screen.secondaryButtonAction
        if (action != null) {
            action.invoke(screen, this)
            setShowSkip(showSkip)
            setVisible(showSkip)
        } else {
            screen.secondaryBottomButtonNavigationAction?.invoke(
                if (screen.route == an_2.a(25171)) an_2.a(25172) else screen.next,
                navController
            )
        }
    }

    /** Registers biometric login: the prompt on [activity], then OnBoardingEnableBiometricSuccess or Error. */
    fun enableBiometric(activity: FragmentActivity) {
        setLoading(true)
        viewModelScope.launch(block = OnBoardingEnableBiometric(this, activity))
    }

    /** A link in a journey screen's text opens in the unified onboarding web view. */
    fun openLink(url: String) {
        navigationActions.goToUnifiedOnBoardingWebView(url)
    }

    /**
     * The smart ID card step (SmartIdCardTipsScreen, CameraDisabledScreen): its navigation events,
     * which those screens draw (Skip and Submit draw nothing, so the flow starts at Skip), the tips'
     * confirmation checkbox, the two tip dialogs and the camera permission's request and grant.
     */
    val navigationFlow = MutableStateFlow<OnboardingNavigation>(OnboardingNavigation.Skip)
    val checkboxState = MutableStateFlow(false)
    val showSelfieTipDialog = MutableStateFlow(false)
    val showNoHkidDialog = MutableStateFlow(false)
    /** Raised to ask for the camera permission (the tips screen launches the request). */
    val cameraPermissionState = MutableStateFlow(false)
    val isPermissionGranted = MutableStateFlow(false)
    /** Raised to open the app's system settings page (the camera-disabled screen does it once). */
    val openAppSettings = MutableStateFlow(false)
    /** Whether the camera was granted at the step's start, so it is set up from then on. */
    var initCameraAtStartup = false

    /** A navigation event has been shown: the step's navigation goes back to showing nothing. */
    fun resetNavigation() {
        navigationFlow.value = OnboardingNavigation.Skip
    }

    /** The camera step's request flags go back to their initial values (an event drawn stays until dismissed). */
    fun setInitState() {
        cameraPermissionState.value = false
        openAppSettings.value = false
    }

    fun setCameraPermissionGranted(granted: Boolean) {
        isPermissionGranted.value = granted
    }

    fun markInitCameraAtStartup(init: Boolean) {
        initCameraAtStartup = init
    }

    /** The permission was not given: the request is over, a later one launches afresh. */
    fun resetPermissionRequest() {
        cameraPermissionState.value = false
    }

    /** The camera was granted on the tips screen: its status decides how the step goes on. */
    fun onCameraPermissionGranted(context: Context) {
        checkCameraStatus(context)
    }

    /**
     * The camera's status: with the permission held the step is submitted (the scan itself,
     * startDrabelioVerification, is not in the build); without it the journey shows the
     * camera-disabled screen.
     */
    fun checkCameraStatus(context: Context) {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        setCameraPermissionGranted(granted)
        if (granted) {
            navigationFlow.value = OnboardingNavigation.Submit
        } else {
            navController?.navigate(OnBoardingJourneyScreens.CAMERA.route)
        }
    }

    /** The no-HKID dialog's option: the dialog closes. */
    fun onNoHkidOptionClick() {
        showNoHkidDialog.value = false
    }

    /**
     * The login step (UOBLoginScreen). Its fields edit the credentials' flows (usernameText and
     * userPassword are username and password), its binding result is the landing's (binding), and
     * the flag that opens its assistance sheet is the landing's (showBindingError). usernameValidated
     * is where its login stands, validationTracking where its forgot-credentials request stands.
     */
    fun getConfigManager(): AppConfig2 = getFeatureConfig()
    internal val binding get() = bindingState
    val showBindingError get() = showAssistanceDialog
    val usernameText get() = username
    val userPassword get() = password
    val usernameValidated = MutableStateFlow<LoginState>(LoginState.Idle)
    val validationTracking = MutableStateFlow<OnboardingAnalytics>(OnboardingAnalytics.Next)
    /** How the journey goes on from the login step (Continue once its assistance sheet is confirmed). */
    val navigationValue = MutableStateFlow<OnboardingTracking>(OnboardingTracking.Skip)
    /** The app's navigator, whose support page the login step's support pop-up opens. */
    val supportNavigator: MutableStateFlow<WealthNavigator> by lazy { MutableStateFlow(get<WealthNavigator>()) }

    fun clearBindingResult() = clear()

    /** Binds the device (anonymous binding): done is Success, a failure carries the binding's error. */
    fun checkDeviceBinding() = bindDevice(null)

    /** Binds the device for [entryPoint]: once bound, the result names the entry point's binding type. */
    fun startDeviceBinding(entryPoint: DeviceBindingEntryPoint) = bindDevice(entryPoint)

    /** The anonymous device binding, as validateLogin runs it; its tokens are kept as there. */
    private fun bindDevice(entryPoint: DeviceBindingEntryPoint?) {
        viewModelScope.launch {
            val state = anonymousDeviceBinder().performAnonymousDeviceBinding()
            hideLoading()
            bindingState.value = when (state) {
                is AnonymousDeviceBindingState.Success -> {
                    accessToken.value = state.result.accessToken
                    refreshToken.value = state.result.refreshToken
                    expiresIn = state.result.expiresIn.toString()
                    refreshTime = state.result.refreshTime
                    if (entryPoint == null) BindingResult.Success else BindingResult.DeviceBinding(entryPoint.type)
                }
                is AnonymousDeviceBindingState.Exception -> BindingResult.Failure(state.exception)
                else -> BindingResult.Unknown
            }
        }
    }

    /** The login step's forgot-credentials request: its answer goes to the step's unlink error pop-up. */
    fun requestForgotCredentials() {
        // No file names a forgot-credentials request (service or use case), so it reports failure.
        validationTracking.value = OnboardingAnalytics.Input(BaseUobExceptionEntity())
    }

    fun clearLoginInputs() {
        username.value = ""
        password.value = ""
    }

    /** The credentials' checks and the server's messages about them are cleared. */
    fun clearErrors() {
        usernameValidationMessages.value = emptyList()
        passwordValidationMessages.value = emptyList()
        usernameValidationError.value = false
        passwordValidationError.value = false
        usernameResponseError.value = ""
        passwordResponseError.value = ""
    }

    fun clearSession() {
        sessionStore.clearSession()
    }

    /** The login's outcome has been acted on: the step waits for the next login. */
    fun resetLoginState() {
        usernameValidated.value = LoginState.Idle
    }

    /** The login is done: the journey goes on to the screen after LOGIN, as each step does. */
    fun navigateAfterLogin(navController: NavController) {
        navController.navigate(OnBoardingJourneyScreens.LOGIN.next)
    }

    companion object {
        /** What splits a mail address's name from its domain. */
        const val mailSeparator = "@"
        /** The mail domains the contact step completes a typed address with. */
        val mailDomains = listOf("@gmail.com", "@yahoo.com", "@hotmail.com", "@outlook.com", "@icloud.com")
        /** The domains it offers once the separator is typed. */
        val mailDomainSuggestions = mailDomains

        /** The device binder the binding module registers without a qualifier (as UwxHandler reads it). */
        internal fun anonymousDeviceBinder(): AnonymousDeviceBinder = BindingDIContainer.get()

        /** The smart ID card tips: each an icon and the translation key of its text. No file names the tips. */
        fun getSmartIdCardTips(): List<Pair<ProtonIcons, String>> = emptyList()
    }
}
