/*
 * Drives the mobile key reset screen through two state flows: uiState, which starts at Verifying,
 * and loadingState. checkFeatureMode fetches the feature list and picks one matching entry. It
 * then passes that entry to updateDeviceRegistrationFeature, which posts a registration update.
 * Almost every path ends in resetToDefault, which clears loading and marks the state Completed.
 * Dependencies are Koin lazies, resolved the first time their value is read.
 */
package com.sc.feature_melvavo.ui.reset

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.connectivity.authentication.SecureStorageKeys
import dialog.DialogConfig
import kotlinx.coroutines.launch
import app.common.AppInfoProvider
import auth.AuthProvider
import storage.SecureStorage
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_melvavo.domain.usecases.ForgotPINUseCase
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.navigation.MelvaVoInnerNavigationActions
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import com.sc.ui_components.dialog.DialogManager
import app.config5.CommonConfigProvider
import display.DisplayItem
import eqwhbtf.an_2
import app.i18n.Translator
import kotlinx.coroutines.flow.MutableStateFlow
import com.sc.retail.logger.Logger
import app.network.response.ApiResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.callbacks.AuthenticationRouter
import app.session3.SessionStore
import app.melvavo.session.MelvaVoDependencies

/**
 * Being open, the class lets subclasses override the feature flags and showLoading.
 */
open class ResetMobileKeyViewModel : ViewModel(), KoinComponent {
    val dialogController: Lazy<DialogManager> = inject()

    val forgotPinUseCase: Lazy<ForgotPINUseCase> = inject()

    val configService: Lazy<AuthProvider> = inject()

    val userSession: Lazy<SessionStore> = inject()

    val deviceInfoProvider: Lazy<CommonConfigProvider> = inject()

    val brandingConfig: Lazy<DisplayItem> = inject()

    val resourceStrings: Lazy<Translator> = inject()

    val mobileKeySdk: Lazy<MobileKeyClient> = inject()

    val mobileKeyRepository: Lazy<MelvaVoDependencies> = inject()

    val navigationActions: Lazy<MelvaVoInnerNavigationActions> = inject()

    val settingsStore: Lazy<AuthenticationRouter> = inject()

    private val appInfoProvider: Lazy<AppInfoProvider> = inject()

    private val securePreferences: Lazy<SecureStorage> = inject()

    var flowTag: String = an_2.a(1966)

    /**
     * The state moves to Completed through resetToDefault and to Success through showLoading.
     */
    val uiState: MutableStateFlow<ResetUiState> = MutableStateFlow<ResetUiState>(ResetUiState.Verifying)

    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * This is computed once at construction, so both providers are resolved as soon as the view
     * model is created. It joins the app name and the package name with a fixed separator.
     */
    private val registrationKey =
        deviceInfoProvider.value.appName + an_2.a(1967) + appInfoProvider.value.getPackageName()

    /**
     * Both flags are constant true and are only exposed through the open getters below.
     */
    private val mobileKeyEnabled = true

    private val pinResetEnabled = true

    // Fetches the feature list, forwards the matching entry to the registration update and
    // falls back to the default state when nothing matches or the call fails.
    suspend fun checkFeatureMode() {
        try {
            val repository = mobileKeyRepository.value
            val headers = listOf(
                listOf(an_2.a(1969)) to true,
                an_2.a(1970) to an_2.a(1971)
            )
            // A result that is neither success nor error falls through without touching either
            // flow, so both keep their earlier values.
            when (val response = repository.melvaVoRepository.queryByPairs(headers)) {
                is ApiResult.SuccessResult -> {
                    // Only the first map whose entry matches is used, and later matches are
                    // ignored. Because the value is compared through toString, a null entry
                    // compares as "null".
                    val mobileConfig = response.data?.firstOrNull { map ->
                        map.containsKey(an_2.a(1972)) &&
                                map[an_2.a(1972)].toString() == an_2.a(1973)
                    }
                    if (mobileConfig != null) {
                        // The toString calls turn a missing key into the text "null" instead of
                        // failing.
                        val config = mobileConfig[an_2.a(1974)].toString()
                        val key = mobileConfig[an_2.a(1972)].toString()
                        val status = mobileConfig[an_2.a(1975)].toString()
                        updateDeviceRegistrationFeature(key, status, config)
                    } else {
                        resetToDefault()
                    }
                }

                is ApiResult.ErrorResult -> {
                    resetToDefault()
                }

                else -> {}
            }
        } catch (e: Exception) {
            // Exceptions from the repository or from the update step end here, so the state still
            // reaches Completed.
            Logger.log(an_2.a(1976) + e)
            resetToDefault()
        }
    }

    suspend fun updateDeviceRegistrationFeature(
        key: String,
        status: String,
        config: String
    ) {
        val repository = mobileKeyRepository.value
        // The body carries the entry's key and status, registrationKey and a fixed fourth value.
        // The config value goes separately as the call's key argument.
        val requestBody = mapOf(
            an_2.a(1978) to key,
            an_2.a(1979) to status,
            an_2.a(1980) to registrationKey,
            an_2.a(1981) to an_2.a(1982)
        )
        // The update's result is not inspected. State is reset once the call returns, and a thrown
        // exception goes to checkFeatureMode's catch.
        repository.melvaVoRepository.updateByKey(
            config,
            requestBody
        )
        resetToDefault()
    }

    open fun isMobileKeyEnabled(): Boolean {
        return mobileKeyEnabled
    }

    open fun isPinResetEnabled(): Boolean {
        return pinResetEnabled
    }

    /**
     * Leaves the intro for the old-key step (Initial); a country view model may open its terms
     * first instead.
     */
    open fun openInputOldMKScreen() {
        uiState.value = ResetUiState.Initial
    }

    fun getStrings() = resourceStrings.value

    /** The new key as entered at the new-key step; the confirm step checks its repeat against it. */
    var newMobileKey: String = ""

    /** The mobile key this device holds now (what the new key must differ from). */
    fun getMobileKey(): String = securePreferences.value.getString(SecureStorageKeys.MOBILE_KEY.value, "")

    /** The new key is confirmed: the change task runs with the loading spinner on. */
    fun changeMobileKey(mobileKey: String, masterKey: String, pin: String) {
        loadingState.value = true
        viewModelScope.launch { ChangeMobileKeyTask(this@ResetMobileKeyViewModel).run() }
    }

    /**
     * Leaving the old-key step asks first whether the PIN was forgotten (ConfirmationDialogCallback:
     * the first button asks for a PIN reset, the second closes the dialog).
     */
    fun showConfirmationDialog() {
        val tag = flowTag
        dialogController.value.show(
            DialogConfig(
                title = getStrings().get("melvaVo.resetMobileKey.forgotPin.title"),
                content = getStrings().get("melvaVo.resetMobileKey.forgotPin.message"),
                btnList = listOf(
                    getStrings().get("melvaVo.resetMobileKey.forgotPin.reset"),
                    getStrings().get("melvaVo.resetMobileKey.forgotPin.cancel"),
                ),
                tag = tag,
            ),
            ConfirmationDialogCallback(this, tag)
        )
    }

    @NoCoverageGenerated
    fun showTermsAndConditions(manager: FragmentManager) {
        // The same translated text is used as both the dialog title and the fragment manager tag.
        val fragmentTag = getStrings().get(an_2.a(1984))
        TnCWebviewDialogFragment(
            brandingConfig.value.key, primaryButtonText = fragmentTag
        ).show(manager, fragmentTag)
    }

    open fun showLoading() {
        uiState.value = ResetUiState.Success
    }

    /**
     * This is the shared terminal step. It always clears loading before marking the flow
     * Completed.
     */
    fun resetToDefault() {
        loadingState.value = false
        uiState.value = ResetUiState.Completed
    }

    companion object
}
