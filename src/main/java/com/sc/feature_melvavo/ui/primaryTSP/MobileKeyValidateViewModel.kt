/*
 * Holds the shared state and injected services for the mobile key validation screen, and the
 * dialog callback and submission helpers in this package read and write it. Koin resolves each
 * dependency lazily on first access. The UI observes the loading flag, title, validation result
 * and error state, while withLoading and dismissFlow wrap work and exit for the helpers.
 */
package com.sc.feature_melvavo.ui.primaryTSP

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthProvider
import app.ui.callbacks.AuthenticationRouter
import com.sc.feature_melvavo.domain.usecases.ForgotPINUseCase
import com.sc.feature_melvavo.domain.usecases.MobileKeyValidateUseCase
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.navigation.MelvaVoInnerNavigationActions
import com.sc.ui_components.dialog.DialogManager
import app.config5.CommonConfigProvider
import eqwhbtf.an_2
import events.FlowEvents
import app.i18n.Translator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.network.response.ApiResult
import app.session3.ServerTimeManager
import app.session3.SessionStore
import app.fenririo.LastRequestHolder
import dialog.DialogConfig
import mobilekey.MobileKeyValidationResponse

class MobileKeyValidateViewModel : ViewModel(), KoinComponent {
    val forgotPinUseCase: ForgotPINUseCase by inject()

    /**
     * Inner navigation actions
     */
    val navigationActions: MelvaVoInnerNavigationActions by inject()
    val settingsProvider: AuthenticationRouter by inject()

    /**
     * Internationalized strings manager
     */
    @get:JvmName("stringResourcesOfKoin")
    private val stringResources by inject<Translator>()

    val mobileKeySdk: MobileKeyClient by inject()

    val mobileKeyValidateUseCase: MobileKeyValidateUseCase by inject()

    /**
     * Dialog service
     */
    val dialogManager: DialogManager by inject()

    val sessionManager: AuthProvider by inject()

    val deviceInfoProvider: CommonConfigProvider by inject()

    /**
     * Session holding the current user id
     */
    val userSession: SessionStore by inject()

    val cryptoProvider: ServerTimeManager by inject()

    /**
     * Loading state
     */
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val scenarioTitle: MutableStateFlow<String> = MutableStateFlow(an_2.a(32360))

    /**
     * MobileKeySubmission posts the retry result here, or null when challenge generation produced
     * nothing or an exception was caught, so observers must handle null.
     */
    val validationResult: MutableLiveData<ApiResult<String>?> = MutableLiveData<ApiResult<String>?>()

    /**
     * UI State for error handling
     */
    val uiState = MutableStateFlow<ErrorAction>(ErrorAction.RetryAction)

    /**
     * Helper for handling loading states with automatic loading indicator control
     */
    suspend fun <T> withLoading(block: suspend () -> T): T {
        // If block throws, the reset below is skipped, so callers also clear isLoading themselves
        // afterwards and in their catch.
        isLoading.value = true
        val result = block()
        isLoading.value = false
        return result
    }

    override fun onCleared() {
        // LastRequestHolder is global state outside this model, so it is reset when the model is
        // discarded.
        LastRequestHolder.request = null
        isLoading.value = false
    }

    /**
     * Leaves the flow and reports that it was dismissed
     */
    fun dismissFlow() {
        navigationActions.popBackStack()
        FlowEvents.onFlowDismissed()
    }

    /**
     * Sends the stored request again, signed with the entered mobile key (MobileKeySubmission)
     */
    fun submitMobileKey(stRequestDetails: String, mobileKey: String) {
        viewModelScope.launch { MobileKeySubmission(this@MobileKeyValidateViewModel, stRequestDetails, mobileKey).submit() }
    }

    /** Whether the notice form (high-risk check off) lets the back key leave it. */
    val themeConfigProvider = NoticeThemeConfig()

    /** The notice's settings: its back key leaves it, as its button does (no file names the value). */
    class NoticeThemeConfig {
        fun isBackEnabled(): Boolean = true
    }

    /**
     * Forgot PIN: asks whether to reset it; ShowConfirmationDialogCallback handles the answer (the
     * first button requests the PIN reset, the second closes the dialog).
     */
    fun showConfirmationDialog() {
        val tag = "melvaVo.validateMobileKey.forgotPin"
        dialogManager.show(
            DialogConfig(
                title = stringResources.get("melvaVo.validateMobileKey.forgotPin.title"),
                content = stringResources.get("melvaVo.validateMobileKey.forgotPin.message"),
                btnList = listOf(
                    stringResources.get("melvaVo.validateMobileKey.forgotPin.reset"),
                    stringResources.get("melvaVo.validateMobileKey.forgotPin.cancel"),
                ),
                tag = tag,
            ),
            ShowConfirmationDialogCallback(this, tag)
        )
    }

    /**
     * The entered key's check: on a blocked device the key cannot be retried, so the screen shows
     * the validation error (DismissAction); otherwise the key pad stays (RetryAction).
     */
    fun handleValidationResponse(response: MobileKeyValidationResponse) {
        uiState.value = if (response.isDeviceBlocked) ErrorAction.DismissAction else ErrorAction.RetryAction
    }

    /**
     * Exposes the private translator so helpers in this package can look up dialog strings.
     */
    fun getStringResources(): Translator {
        return stringResources
    }

}
