/*
 * Runs the mobile-key registration screen. It registers the device with the back end, stores the
 * returned identifiers in secure storage and then passes the registration id to oauth2Token. A
 * later step either activates the soft token with a PIN or finishes by logging out and navigating
 * home. Every collaborator is a Koin `Lazy` that is resolved on its first `.value` read. The
 * screen observes `uiState` for the page, `errorEvent` for error dialogs and `loadingState` for
 * the spinner, and the helpers that publish a result also turn the spinner off.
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
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import config.PlatformConfig
import country.CountryProvider
import device.DeviceInfoProvider
import dialog.DialogConfig
import dialogflow.DialogFlow
import app.shell.NotificationInboxManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.NetworkMonitor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pin.PinStore
import preferences.PreferenceStore
import app.network.response.ApiResult
import result.getExceptionOrNull
import app.ui.callbacks.AuthenticationRouter
import security.AuthService
import security.SecureStorage
import session.SessionEventChannel
import app.session3.SessionStore
import settings.SettingsRepository
import melvavo.RegistrationUseCase
import melvavo.SessionHolder
import strings.StringDecoder
import subscription.NavigationState
import terms.TermsProvider
import constants.DefaultStrings
import token.TokenManager
import tracking.Tracker
import app.i18n.Translator
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields
import user.IUserRepo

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
        private fun MobileKeyViewModel.getRegistrationUseCase() = registrationUseCase.value

        /**
         * Sets a LOW-level error dialog whose title, body and single button are translated. Its
         * callback calls dismissError, which clears `errorEvent`.
         */
        fun MobileKeyViewModel.prepareErrorDialog() {
            dialogController.value.setLevelDialog(
                DialogLevel.LOW,
                DialogConfig(
                    title = stringResources.value.get(
                        StringDecoder.decode(26508)
                    ),
                    content = stringResources.value.get(
                        StringDecoder.decode(26509)
                    ),
                    icon = ProtonIcons.WarningCircle,
                    dialogMode = DialogMode.Error,
                    btnList = listOf(
                        stringResources.value.get(
                            StringDecoder.decode(26510)
                        )
                    ),
                ),
                { dismissError() }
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
                noData = false
            )
        }
    }

    /**
     * `inject` returns a `Lazy`, so a missing binding fails on the first `.value` read rather than
     * when the view model is constructed.
     */
    val registrationRouter = inject<AuthenticationRouter>()
    val mobileKeyRepository = inject<IUserRepo>()
    val secureStorage = inject<SecureStorage>()
    /**
     * setUiState resets this to null every time the page state changes.
     */
    val dialogState = MutableStateFlow<Any?>(value = null)
    val registrationUseCase = inject<RegistrationUseCase>()
    val settingsRepository = inject<SettingsRepository>()
    val resultStore = inject<SessionHolder>()
    val mobileKeySdk = inject<MobileKeyClient>()
    val appConfig = inject<PlatformConfig>()
    val deviceInfoProvider = inject<DeviceInfoProvider>()
    val countryProvider = inject<CountryProvider>()
    val termsProvider = inject<TermsProvider>()
    val pinStore = inject<PinStore>()
    val preferenceStore = inject<PreferenceStore>()
    val sessionStore = inject<SessionStore>()
    val applicationContext = inject<Context>()
    val mobileKeyApi = inject<NotificationInboxManager>()
    val dialogController = inject<DialogManager>()
    val stringResources = inject<Translator>()
    val tracker = inject<Tracker>()
    val networkMonitor = inject<NetworkMonitor>()
    val tokenManager = inject<TokenManager>()
    val authService = inject<AuthService>()
    val sessionChannel = inject<SessionEventChannel>()
    val navigationState = inject<NavigationState>()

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
    }${deviceInfoProvider.value.packageName}"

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
        tokenManager.value.logout()
        completeRegistration()
    }

    fun completeRegistration() {
        // Log out before navigating home
        authService.value.logout()

        trackOperationFields(
            OperationAnalyticsID.MobileKeyRegisterSuccessLogin
        )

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
        registrationRouter.value.navigateToHome()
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
            val createResponse: ApiResult<List<Map<String, String>>> =
                registrationUseCase.melvaVoRepository.registerDevice(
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
                    (createResponse.getExceptionOrNull()).let { exception ->
                        if (exception is CSLException && exception.code == StringDecoder.decode(
                                48045
                            )
                        ) {
                            model.viewModelScope.launch {
                                deleteDeviceRegistration(
                                    model,
                                    showRegistrationProgress = true
                                )
                            }
                        } else {
                            showError(
                                exception = createResponse.getExceptionOrNull()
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
                        model.getSecureStorage().storeValue(
                            SecureStorageKeys.REGISTRATION_ID.value,
                            registrationId
                        )
                        model.getSecureStorage().storeValue(
                            SecureStorageKeys.DEVICE_REGISTRATION_ID.value,
                            deviceRegistrationId
                        )
                        val deviceKey = model.deviceKey
                        model.viewModelScope.launch {
                            oauth2Token(
                                model,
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
                .refreshKeys(deviceIdentifier, pin).token
            val counter = getMobileKeySdk().getCounter()
            viewModelScope.launch {
                startActivateServerMelvaVo(this@MobileKeyViewModel, counter, token)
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
                deleteDeviceRegistration(
                    this@MobileKeyViewModel,
                    showRegistrationProgress = true
                )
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
                appConfig.value.rememberMe == false
    }

    fun showTermsDialog(childFragmentManager: FragmentManager, urlKey: String) {
        // The dialog gets the terms key and the given URL and is shown with a decoded tag on the
        // child manager.
        TnCWebviewDialogFragment(
            termsProvider.value.key,
            tncUrl = urlKey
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
}
