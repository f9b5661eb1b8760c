/*
 * Runs the mobile-key registration screen. It registers the device with the back end, stores the
 * returned identifiers in secure storage and then passes the registration id to oauth2Token. A
 * later step either activates the soft token with a PIN or finishes by logging out and navigating
 * home. Every collaborator is a Koin `Lazy` that is resolved on its first `.value` read. The
 * screen observes `uiState` for the page, `errorEvent` for error dialogs and `loadingState` for
 * the spinner, and the helpers that publish a result also turn the spinner off.
 *
 * Runs two registration steps in viewModelScope. One step requests an email OTP and, on success,
 * shows the OTP screen with the returned reference. The other patches the device registration by
 * reading stored IDs, building a parameter map and calling registerDevice. Both steps send
 * ErrorResult and PartialResult to showError and ignore any other result type.
 */
package com.sc.feature_melvavo.ui.registration

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.connectivity.authentication.RegistrationState
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_network.exception.CSLException
import com.sc.core_starter.i18n.Country
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import dialog.DialogConfig
import dialogflow.DialogFlow
import app.shell.NotificationInboxManager
import app.analytics.AnalyticsLogger
import app.analytics.MessagingHandler
import app.common.AppInfoProvider
import app.config5.CommonConfigProvider
import app.melvavo.TokenCallback
import app.melvavo.session.MelvaVoDependencies
import app.network.response.exceptionOrNull
import app.session.SessionRefresher
import app.session3.ServerTimeManager
import app.ui.callbacks.ToggleListener
import auth.AuthProvider
import com.sc.core_utils.ActivityProvider
import com.sc.feature_melvavo.domain.usecases.AfterMelvaVoRegisteredUseCase
import com.sc.feature_melvavo.domain.usecases.EmailOtpUseCase
import crypto.StringLookup as StringDecoder
import datastore.TokenDataStore
import display.DisplayItem
import storage.SecureStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.network.response.ApiResult
import app.ui.callbacks.AuthenticationRouter
import app.session3.SessionStore
import constants.DefaultStrings
import app.i18n.Translator
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields
import com.sc.core_logger.Logger
import eqwhbtf.an_2
import kotlinx.coroutines.flow.first

class MobileKeyViewModel : ViewModel(), KoinComponent {

    /**
     * Extension functions declared here are in scope inside the class body, so a call such as
     * `showError(...)` uses the view model as its receiver.
     */
    companion object {

        /**
         * createDeviceRegistration uses this accessor, and reading `.value` resolves the use case
         * from Koin on first use.
         */
        internal fun MobileKeyViewModel.getRegistrationUseCase() = registrationUseCase.value

        /**
         * Sets a LOW-level error dialog whose title, body and single button are translated. Its
         * callback calls dismissError, which clears `errorEvent`.
         */
        fun MobileKeyViewModel.prepareErrorDialog() {
            dialogController.value.show(
                DialogConfig(
                    title = stringResources.value.get(
                        StringDecoder.decode(26508)
                    ),
                    content = stringResources.value.get(
                        StringDecoder.decode(26509)
                    ),
                    icon = ProtonIcons.WarningCircle,
                    btnList = listOf(
                        stringResources.value.get(
                            StringDecoder.decode(26510)
                        )
                    ),
                ),
                { _ -> dismissError() }
            )
        }

        /**
         * Hides the spinner before publishing the error, so the screen never shows both at once.
         * `exception` may be null, as in the empty-body success case.
         */
        fun MobileKeyViewModel.showError(
            exception: Exception? = null
        ) {
            hideLoading()
            errorEvent.value = RegistrationState2.Error(
                exception,
                isRetryable = false
            )
        }
    }

    /**
     * `inject` returns a `Lazy`, so a missing binding fails on the first `.value` read rather than
     * when the view model is constructed.
     */
    val registrationRouter = inject<AuthenticationRouter>()
    val mobileKeyRepository = inject<ToggleListener>()
    val secureStorage = inject<SecureStorage>()
    /**
     * setUiState resets this to null every time the page state changes.
     */
    val dialogState = MutableStateFlow<Any?>(value = null)
    val registrationUseCase = inject<MelvaVoDependencies>()
    val settingsRepository = inject<AfterMelvaVoRegisteredUseCase>()
    val resultStore = inject<SessionRefresher>()
    val mobileKeySdk = inject<MobileKeyClient>()
    val appConfig = inject<SessionStore>()
    val deviceInfoProvider = inject<AppInfoProvider>()
    val countryProvider = inject<CommonConfigProvider>()
    val termsProvider = inject<DisplayItem>()
    val pinStore = inject<TokenCallback>()
    val preferenceStore = inject<AnalyticsLogger>()
    val sessionStore = inject<SessionStore>()
    val applicationContext = inject<Context>()
    val mobileKeyApi = inject<NotificationInboxManager>()
    val dialogController = inject<DialogManager>()
    val stringResources = inject<Translator>()
    val tracker = inject<ServerTimeManager>()
    val dataStore = inject<TokenDataStore>()
    val emailOtpUseCase = inject<EmailOtpUseCase>()
    val tokenManager = inject<SessionStore>()
    val authService = inject<AuthProvider>()
    val sessionChannel = inject<ActivityProvider>()
    val navigationState = inject<MessagingHandler>()

    /**
     * Passed to `refreshKeys` in startActivation, and also used as the initial value of
     * `phoneNumber` and `mobileNumber`.
     */
    var deviceIdentifier = StringDecoder.decode(26506)

    var registrationState: RegistrationState = RegistrationState.REGISTER
    /**
     * startActivation overwrites this with the entered pin.
     */
    var phoneNumber = deviceIdentifier
    var mobileNumber = deviceIdentifier
    /**
     * Built eagerly from the country app name, a decoded fragment and the package name, so
     * `countryProvider` and `deviceInfoProvider` are resolved during construction. It is sent in
     * the registration request and passed to oauth2Token.
     */
    val deviceKey = "${countryProvider.value.appName}${
        StringDecoder.decode(
            26507
        )
    }${deviceInfoProvider.value.getPackageName()}"

    /**
     * Both lambdas read members declared further down, so they must only run after construction
     * has finished. On dismiss, the first lambda tracks the PIN screen and resets the page to
     * Idle, and the second hides the spinner.
     */
    val dialogFlow = DialogFlow(
        onDismiss = {
            StandardAnalytics.getInstance().trackScreen(AppKey.ConfirmPinCode.value)
            uiState.value = RegistrationState2.Idle
        },
        { hideLoading() }
    )


    /**
     * Null means no page state has been published yet, and `errorEvent` uses null in the same way
     * to mean no error is showing.
     */
    val uiState = MutableStateFlow<RegistrationState2?>(null)
    val errorEvent = MutableStateFlow<RegistrationState2?>(null)
    val loadingState = MutableStateFlow(false)

    /**
     * Must be set by the host before completeRegistration runs, or the back-stack result is
     * skipped.
     */
    var fragment: Fragment? = null

    /**
     * The screen that opened the registration, as the host's navigation arguments give it.
     */
    var source: String? = null

    /**
     * Holds the PIN typed on the creation screen (firstPin), which the confirmation screen checks
     * against. A created PIN moves the flow on to confirmation (Idle); a confirmed PIN starts the
     * activation with it.
     */
    inner class PinHandler {
        val firstPin = MutableStateFlow("")

        fun createPin(pin: String) {
            firstPin.value = pin
            uiState.value = RegistrationState2.Idle
        }

        fun confirmPin(pin: String) {
            startActivation(pin)
        }
    }

    val pinHandler = PinHandler()

    /**
     * Discards the PIN typed on the creation screen.
     */
    fun resetPin() {
        pinHandler.firstPin.value = ""
    }

    /**
     * Clears any pending dialog and the spinner along with the new state, so a page change never
     * leaves either of them behind.
     */
    fun setUiState(uiState: RegistrationState2?) {
        dialogState.value = null
        this.uiState.value = uiState
        loadingState.value = false
    }

    /**
     * Clears secure storage first, which removes the ids stored by createDeviceRegistration. It
     * then ends the token session and finishes through completeRegistration, which also logs out
     * of the auth service.
     */
    fun clearSessionAndLogout() {
        getSecureStorage().clear()
        tokenManager.value.clearSession()
        completeRegistration()
    }

    fun completeRegistration() {
        // Log out before navigating home
        authService.value.logout()

        OperationAnalyticsID.MobileKeyRegisterSuccessLogin.trackOperationFields()

        // Writes a decoded key and value into the savedStateHandle of the previous back-stack
        // entry, so the screen underneath can read it. Nothing is written if `fragment` is null or
        // there is no previous entry.
        fragment?.let { localFragment ->
            localFragment.findNavController().previousBackStackEntry?.savedStateHandle?.apply {
                set(
                    StringDecoder.decode(
                        26512
                    ),
                    StringDecoder.decode(26513)
                )
            }
        }
        // Navigation happens even when the back-stack write was skipped.
        registrationRouter.value.popToLogin()
    }

    /**
     * Starts two jobs that are not ordered against each other.
     */
    fun openMobileKeySuccessPage(withNotificationSuccess: Boolean) {
        // This scope is not tied to `viewModelScope`, so the subscription update keeps running
        // after the view model is cleared.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val subscriptionState = navigationState.value
            val promptNeeded = getMobileKeyApi().isPromptNeeded()
            getMobileKeyApi().hasUnreadNotifications()
            subscriptionState.updateSubscription(promptNeeded)
        }

        // Refreshes the session holder on the view model scope before hiding the spinner and
        // showing the success page with the notification flag.
        viewModelScope.launch {
            resultStore.value.refresh()
            hideLoading()
            uiState.value = RegistrationState2.Visible(withNotificationSuccess)
        }
    }

    fun createDeviceRegistration() {

        viewModelScope.launch {
            val model = this@MobileKeyViewModel
            val registrationUseCase = model.getRegistrationUseCase()

            // Request fields use decoded keys. Some values are null, and the rest come from
            // `deviceKey`, the app version name and the configured language.
            val createResponse: ApiResult<List<Map<String, Any?>>?> =
                registrationUseCase.melvaVoRepository.queryByFilter(
                    mapOf(
                        StringDecoder.decode(48032) to model.deviceKey,
                        StringDecoder.decode(48033) to model.deviceInfoProvider.value.getVersionName(
                            model.applicationContext.value
                        ),
                        StringDecoder.decode(48034) to StringDecoder.decode(
                            48035
                        ),
                        StringDecoder.decode(48036) to null,
                        StringDecoder.decode(48037) to StringDecoder.decode(
                            48038
                        ),
                        StringDecoder.decode(48030) to null,
                        StringDecoder.decode(48039) to StringDecoder.decode(
                            48040
                        ),
                        StringDecoder.decode(48041) to model.appConfig.value.language,
                        StringDecoder.decode(48042) to StringDecoder.decode(
                            48043
                        )
                    )
                )

            // ErrorResult and PartialResult are both treated as failures. Any other result subtype
            // is ignored and leaves every state as it is.
            when (createResponse) {
                is ApiResult.ErrorResult, is ApiResult.PartialResult -> {
                    (createResponse.exceptionOrNull()).let { exception ->
                        if (exception is CSLException && exception.code == StringDecoder.decode(
                                48045
                            )
                        ) {
                            model.viewModelScope.launch {
                                DeleteDeviceRegistrationAction(
                                    model,
                                    startCreateRegistration = true
                                ).run()
                            }
                        } else {
                            showError(
                                exception = createResponse.exceptionOrNull()
                            )
                        }
                    }
                }

                is ApiResult.SuccessResult -> {
                    // Only the first map in the list is read. A missing key gives the literal
                    // string "null" through `toString()`, and that string is what gets stored.
                    if (!createResponse.data.isNullOrEmpty()) {
                        val registrationId =
                            createResponse.data.first()[StringDecoder.decode(48030)]
                                .toString()
                        val deviceRegistrationId =
                            createResponse.data.first()[StringDecoder.decode(48046)]
                                .toString()
                        // Both ids are stored before the token step starts, so they stay in
                        // storage even if that step fails.
                        model.getSecureStorage().putString(
                            SecureStorageKeys.REGISTRATION_ID.value,
                            registrationId
                        )
                        model.getSecureStorage().putString(
                            SecureStorageKeys.DEVICE_REGISTRATION_ID.value,
                            deviceRegistrationId
                        )
                        val deviceKey = model.deviceKey
                        model.viewModelScope.launch {
                            model.oauth2Token(
                                StringDecoder.decode(48047),
                                deviceKey,
                                registrationId
                            )
                        }
                    } else {
                        // A success with a null or empty list still counts as an error, but it is
                        // reported without an exception.
                        showError()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Shows the spinner and initializes the API before the keys are refreshed.
     */
    fun startActivation(pin: String) {
        showLoading()
        phoneNumber = pin
        getMobileKeyApi().initialize(applicationContext.value)
        // Only exceptions from `refreshKeys` or `getCounter` are caught here. Because `launch`
        // returns at once, failures inside startActivateServerMelvaVo never reach this catch.
        try {
            val token = getMobileKeySdk()
                .refreshKeys(deviceIdentifier, pin).signature
            val counter = getMobileKeySdk().getCounter()
            viewModelScope.launch {
                activateServerMelvaVo(counter, token)
            }
        } catch (ignored: Exception) {
            showFailure()
        }
    }

    fun startRegistration() {
        showLoading()
        // RE_REGISTER removes the old registration first. Any other state, including the default
        // REGISTER, creates a new registration straight away.
        if (registrationState == RegistrationState.RE_REGISTER) {
            viewModelScope.launch {
                DeleteDeviceRegistrationAction(
                    this@MobileKeyViewModel,
                    startCreateRegistration = true
                ).run()
            }
        } else {
            createDeviceRegistration()
        }
    }

    fun getMobileKeySdk() = mobileKeySdk.value

    fun getMobileKeyApi() = mobileKeyApi.value

    fun getSecureStorage() = secureStorage.value

    /**
     * Whether the HK-specific flow applies: HK country, the session attribute flag is set
     * and remember-me is off.
     */
    fun isHongKongEligible(): Boolean {
        // `toBoolean` is true only for "true", ignoring case. A missing attribute map, a missing
        // key or a null `rememberMe` all make this false.
        return Country.HK.name == countryProvider.value.appName &&
                appConfig.value.sessionAttributes
                    ?.get(StringDecoder.decode(26511))?.toBoolean() == true &&
                appConfig.value.isRememberCustomer == false
    }

    fun showTermsDialog(childFragmentManager: FragmentManager, urlKey: String) {
        // The dialog gets the terms key and the given URL and is shown with a decoded tag on the
        // child manager.
        TnCWebviewDialogFragment(
            filePath = urlKey,
            divId = termsProvider.value.key
        ).show(childFragmentManager, StringDecoder.decode(26515))
    }

    /**
     * Called from the callback of the dialog built in prepareErrorDialog.
     */
    fun dismissError() {
        errorEvent.value = null
    }

    /**
     * Publishes Dismissed rather than Error, so the observer can tell a failed activation apart
     * from a registration error.
     */
    fun showFailure() {
        hideLoading()
        errorEvent.value = RegistrationState2.Dismissed
    }

    public override fun onCleared() {
        // Resets the shared defaults. `secondaryText` copies `primaryText`, so `primaryText` must
        // be assigned first.
        DefaultStrings.primaryText = StringDecoder.decode(26516)
        DefaultStrings.secondaryText = DefaultStrings.primaryText
    }

    /**
     * showLoading and hideLoading are the only methods that change the spinner on their own. The
     * other helpers call hideLoading or reset the flag directly.
     */
    fun showLoading() {
        loadingState.value = true
    }

    fun hideLoading() {
        loadingState.value = false
    }


    internal fun startEmailOtp() {
        viewModelScope.launch {
            // Only a SuccessResult carries the otpReference passed to the screen.
            when (val result = emailOtpUseCase.value.emailOtp(null)) {
                is ApiResult.ErrorResult -> showError()

                is ApiResult.PartialResult -> showError()

                is ApiResult.SuccessResult -> {
                    hideLoading()
                    val otpRef = result.data.emailAddress
                    sessionChannel.value.safeUseScope(ShowEmailOtpFragment(this@MobileKeyViewModel, otpRef))
                }

                else -> Unit
            }
        }
    }

    internal fun startPatchDeviceRegistration() {
        viewModelScope.launch {
            val registrationId =
                secureStorage.value.getString(SecureStorageKeys.DEVICE_REGISTRATION_ID.value, an_2.a(2845))
            val regId = secureStorage.value.getString(SecureStorageKeys.REGISTRATION_ID.value, an_2.a(2845))
            val osVersion = appConfig.value.osVersion
            // ebisId uses the config OS version when it is non-empty and falls back to the stored
            // EBID_KEY value when it is null or empty.
            val ebisId =
                if (osVersion.isNullOrEmpty()) {
                    secureStorage.value.getString(SecureStorageKeys.EBID_KEY.value, an_2.a(2845))
                } else {
                    osVersion
                }

            val request = registrationUseCase.value
            val deviceModel = deviceInfoProvider.value.getVersionName(applicationContext.value)
            // first() takes only the token's current value, and a null token gets the same
            // an_2.a(2845) default used for the storage reads.
            val token = dataStore.value.token.first() ?: an_2.a(2845)

            val params = mapOf(
                an_2.a(2847) to deviceKey,
                an_2.a(2848) to deviceModel,
                an_2.a(2849) to an_2.a(2850),
                an_2.a(2851) to token,
                an_2.a(2852) to an_2.a(2853),
                an_2.a(2854) to regId,
                an_2.a(2855) to an_2.a(2856),
                an_2.a(2857) to ebisId,
                an_2.a(2858) to true,
            )

            // DEVICE_REGISTRATION_ID identifies the call, while REGISTRATION_ID travels inside
            // params.
            when (val result = request.melvaVoRepository.updateByKey(registrationId, params)) {
                is ApiResult.ErrorResult -> showError()

                is ApiResult.PartialResult -> showError()

                is ApiResult.SuccessResult -> {
                    Logger.debug(
                        an_2.a(2859) + Country.HK.name.equals(countryProvider.value.appName),
                    )
                    // The comparison is case-sensitive, and a null app name gives false. Only an
                    // exact "HK" match clears the state and toggles the mobile key on; any other
                    // name opens the success page with false.
                    if (Country.HK.name.equals(countryProvider.value.appName)) {
                        setUiState(null)
                        mobileKeyRepository.value.onToggled(true)
                    } else {
                        openMobileKeySuccessPage(false)
                    }

                }

                else -> Unit
            }
        }
    }
}
