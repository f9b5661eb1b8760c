/*
 * Drives an offline mobile key screen through three states: intro, confirmation once a mode is
 * picked, and OTP entry once a key exists. Its collaborators come from Koin on first use. Both
 * generation methods run in viewModelScope and read the current server time from the injected
 * time-sync service. Each stores either the generated key or a fixed fallback string in
 * mobileKeyState. Only then does it switch screenState to OtpEntryState, so the key is in place
 * before that state is shown.
 */
package com.sc.feature_melvavo.ui.generateOfflineMobileKey

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthProvider
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_logger.Logger
import com.sc.feature_melvavo.navigation.MelvaVoInnerNavigationActions
import com.sc.ui_components.dialog.DialogManager
import com.sc.feature_melvavo.R
import crypto.StringLookup
import dialog.DialogConfig
import app.i18n.Translator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.callbacks.AuthenticationRouter
import app.melvavo.session.MelvaVoServerTimeSync
import format.AccountTextFormatter
import unnamed.OperationAnalyticsID
import unnamed.trackOperation

@StabilityInferred(parameters = 0)
internal class GenerateOfflineMobileKeyViewModel() : ViewModel(), KoinComponent {

    private val analyticsDependency by inject<Translator>()

    internal val dialogManager by inject<DialogManager>()

    private val keyService by inject<MelvaVoServerTimeSync>()

    internal val navigationActions = inject<MelvaVoInnerNavigationActions>()

    internal val actionHandler by inject<AuthenticationRouter>()

    internal val configProvider = inject<AuthProvider>()

    private val context by inject<Context>()

    /**
     * Passed as the second argument when generating from a challenge code, and also the starting
     * value of mobileKeyState before any generation runs.
     */
    private var challengeData: String = StringLookup.get(2352)

    internal var mode: Int = 0

    /**
     * Starts at IntroState and only ever moves forward, to ConfirmationState and then to
     * OtpEntryState.
     */
    internal val screenState = MutableStateFlow<GenerateOfflineMobileKeyState>(GenerateOfflineMobileKeyState.IntroState)

    internal val loadingState = MutableStateFlow(false)

    internal val mobileKeyState = MutableStateFlow(challengeData)

    // Raises the loading flag while the block runs and returns its result.
    private suspend fun <T> withLoading(block: suspend () -> T): T {
        // The loading flag is true only while the block runs; callers see it drop before they get
        // the block's result.
        loadingState.value = true
        val result = block()
        loadingState.value = false
        return result
    }

    /**
     * Records analytics, keeps the chosen mode and advances to confirmation; it generates no key
     * itself.
     */
    fun selectMode(@OfflineMobileKeyMode mode: Int) {
        StandardAnalytics.getInstance().trackScreen(AppKey.HighRiskTransactionPinCodeVerify.value)
        OperationAnalyticsID.navigation.trackOperation(linkedMapOf())

        this.mode = mode

        screenState.value = GenerateOfflineMobileKeyState.ConfirmationState
    }

    /**
     * Forgot PIN: asks whether to log in to reset it; ConfirmationDialogCallback handles the
     * answer (log in, or close the dialog).
     */
    fun showConfirmationDialog() {
        val tag = FORGOT_PIN_DIALOG_TAG
        dialogManager.show(
            DialogConfig(
                title = context.getString(R.string.offline_mobile_key_forgot_pin_title),
                content = context.getString(R.string.offline_mobile_key_forgot_pin_message),
                btnList = listOf(
                    context.getString(R.string.offline_mobile_key_forgot_pin_login),
                    context.getString(R.string.offline_mobile_key_forgot_pin_cancel),
                ),
                tag = tag,
            ),
            ConfirmationDialogCallback(this, tag)
        )
    }

    fun generateOfflineMobileKeyFromChallengeCode(challengeCode: String) {
        viewModelScope.launch {
            // A thrown exception is logged and turned into null, so the elvis operator below
            // handles an exception and a null key the same way: both become the fixed fallback
            // string.
            val offlineMobileKey = try {
                keyService.mobileKeyManager.generateChallengeResponse(
                    challengeCode,
                    challengeData,
                    keyService.serverTimeManager.getServerTime(),
                )
            } catch (e: Exception) {
                Logger.error(StringLookup.get(11648) + e)
                null
            } ?: StringLookup.get(11649)

            mobileKeyState.value = offlineMobileKey

            // The screen advances even when generation failed, showing the fallback value.
            screenState.value = GenerateOfflineMobileKeyState.OtpEntryState
        }
    }

    fun mobileKeyValidateSuccessful(mobileKey: String) {
        viewModelScope.launch {
            // Key generation runs on the IO dispatcher with the loading flag raised; the switch to
            // OtpEntryState below runs only after withContext returns.
            withContext(Dispatchers.IO) {
                withLoading {
                    val fallbackKey = StringLookup.get(31504)
                    // A null from the generator and any exception both become fallbackKey, so
                    // mobileKeyState always receives a value.
                    val offlineMobileKey = try {
                        val offlineKey = keyService.mobileKeyManager.generateOtp(
                            mobileKey,
                            keyService.serverTimeManager.getServerTime(),
                        ) ?: fallbackKey

                        Logger.debug(StringLookup.get(31505))

                        offlineKey
                    } catch (e: Exception) {
                        Logger.debug(AccountTextFormatter.format(StringLookup.get(31506), e.message))
                        fallbackKey
                    }

                    mobileKeyState.value = offlineMobileKey
                }
            }

            screenState.value = GenerateOfflineMobileKeyState.OtpEntryState
        }
    }

    private companion object {
        const val FORGOT_PIN_DIALOG_TAG = "offline_mobile_key_forgot_pin"
    }
}
