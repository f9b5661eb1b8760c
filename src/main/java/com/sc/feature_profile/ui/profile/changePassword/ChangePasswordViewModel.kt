/*
 * Drives a change-password screen: three MutableStateFlow fields hold the old, new and
 * confirmation text, and state tells the UI which ChangePasswordState to show. submitPassword
 * checks the new password locally and shows an info dialog on the first failed check. When every
 * check passes it sets LOADING and asks otpRequester for a status, which resultHandler routes to
 * one of three callbacks. Only the onTwiFa route calls changePassword, which RSA-encrypts the
 * three fields with the session's nonce, exponent and modulus and sends them, and on success may
 * store a key through keyStore. Most failure paths clear the three fields through
 * resetPasswordFields.
 */
package com.sc.feature_profile.ui.profile.changePassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.ChangePasswordEntity
import app.common.AppInfoProvider
import app.di4.KoinAware
import app.feature.onboarding.BsoiDependencies
import app.feature.onboarding.BsoiStatusUseCase
import app.i18n.Translations
import app.i18n.Translator
import app.investment2.UserRepository
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.session2.SessionManager
import app.tmx2.TmxSessionHolder
import app.ui.callbacks.WealthNavigator
import auth.otp.OtpCloseAction
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_network.util.BSOIException
import com.sc.core_utils.hasContent
import com.sc.feature_authentication.ui.login.handler.CheckTMXHandler
import com.sc.feature_authentication.utils.StringValidators
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import crypto.StringLookup
import crypto2.AesKeystoreCipher
import crypto2.RsaCipher
import dialog.DialogConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * messageDispatcher and languageProvider are public because GoToForgotPasswordAction reads them to
 * build and open a URL.
 */
class ChangePasswordViewModel(
    private val passwordRepository: BsoiDependencies,
    private val otpRequester: BsoiStatusUseCase,
    private val resultHandler: CheckTMXHandler,
    val messageDispatcher: WealthNavigator,
    private val stringProvider: Translator,
    val navigationActions: ProfileInnerNavigationActions,
    private val userSession: AppInfoProvider,
    private val keyStore: UserRepository,
    private val passwordCipher: AesKeystoreCipher,
    val languageProvider: AppConfig2,
    private val sessionManager: SessionManager,
    private val dialogController: DialogManager,
    private val otpManager: OtpFlow,
) : ViewModel(), KoinAware {

    /**
     * These are the new-password length bounds used by submitPassword (8..16, inclusive);
     * arePasswordsValid uses only the lower bound, and applies it to all three fields.
     */
    private val minPasswordLength = 8
    val maxPasswordLength = 16
    /**
     * All three fields start from one looked-up value, but resetPasswordFields uses a different
     * lookup index, so the start value and the reset value are not tied together.
     */
    val oldPassword = MutableStateFlow(StringLookup.lookup(28002))
    val newPassword = MutableStateFlow(StringLookup.lookup(28002))
    val confirmPassword = MutableStateFlow(StringLookup.lookup(28002))
    /**
     * The state starts at STARTED, becomes LOADING during submitPassword, then moves to SUCCESS or
     * FAIL or back to STARTED.
     */
    val state = MutableStateFlow(ChangePasswordState.STARTED)

    /**
     * Precondition: submitPassword has already validated the fields, because this method runs no
     * checks itself; in this class it is called only from the onTwiFa route.
     */
    suspend fun changePassword() {

        val oldPasswordValue = oldPassword.value
        val newPasswordValue = newPassword.value
        val confirmPasswordValue = confirmPassword.value

        val packageName = userSession.getPackageName()
        // If the nonce, exponent or modulus is null, no request is sent, result stays null and the
        // when below sets FAIL.
        val nonce = passwordRepository.bsoiSessionManager.issuer
        val rsaCipherExponent = passwordRepository.bsoiSessionManager.userName
        val rsaCipherModulus = passwordRepository.bsoiSessionManager.language

        val requestParams = if (
            nonce != null && rsaCipherExponent != null && rsaCipherModulus != null
        ) {
            // Each field is encrypted separately with the same modulus, exponent and nonce and
            // passed as hex, in the order package name, old, new, confirm.
            ChangePasswordEntity(
                packageName,
                RsaCipher.encryptToHex(
                    oldPasswordValue,
                    rsaCipherModulus,
                    rsaCipherExponent,
                    nonce
                ),
                RsaCipher.encryptToHex(
                    newPasswordValue,
                    rsaCipherModulus,
                    rsaCipherExponent,
                    nonce
                ),
                RsaCipher.encryptToHex(
                    confirmPasswordValue,
                    rsaCipherModulus,
                    rsaCipherExponent,
                    nonce
                )
            )
        } else {
            null
        }

        val result = requestParams?.let {
            passwordRepository.bsoiRepository.changePassword(it)
        }
        when (result) {
            is ApiResult.SuccessResult -> {
                val data = result.data

                // The key is stored only when both key and status have content and the trimmed
                // status equals the looked-up value; otherwise SUCCESS is still set and keyStore
                // is not touched.
                if (data.key.hasContent() && data.status.hasContent()) {
                    if (data.status!!.trim().equals(StringLookup.lookup(28015))) {
                        // The server key is encrypted again with passwordCipher before it is
                        // handed to keyStore.updatePassword.
                        val password = passwordCipher.encrypt(
                            data.key!!
                        )
                        keyStore.saveEncryptedPassword(
                            password
                        )
                    }
                }
                setState(ChangePasswordState.SUCCESS)
            }

            is ApiResult.ErrorResult -> {
                // Every error result first returns state to STARTED, so LOADING is cleared
                // whichever branch follows; an error that is not a BSOIException stops here and
                // keeps the fields.
                onRequestStarted()

                val exception = result.exception

                if (exception is BSOIException) {
                    // A non-null, non-200 HTTP code shows a non-cancelable two-button dialog and
                    // returns early while keeping the fields: button 0 reruns submitPassword with
                    // the same input, and button 1 clears the fields. A null code or 200 falls
                    // through to the code-based handling below.
                    if (exception.httpCode != null && exception.httpCode != 200) {
                        val actionHandler: (Int) -> Unit = { index ->
                            viewModelScope.launch {
                                if (index == 0) {
                                    viewModelScope.launch {
                                        submitPassword()
                                    }
                                } else if (index == 1) {
                                    resetPasswordFields()
                                }
                            }
                        }
                        dialogController.show(
                            config = DialogConfig(
                                title = stringProvider.get(
                                    StringLookup.lookup(28004)
                                ),
                                content = stringProvider.get(
                                    StringLookup.lookup(28005)
                                ),
                                icon = ProtonIcons.WarningCircle,
                                dialogMode = DialogMode.Error,
                                btnList = listOf(
                                    stringProvider.get(
                                        StringLookup.lookup(28006)
                                    ),
                                    stringProvider.get(
                                        StringLookup.lookup(28007)
                                    )
                                ),
                                isCancelable = false
                            ),
                            callback = actionHandler
                        )
                        return
                    }
                    // From here on, the fields are always cleared before the error code is
                    // examined.
                    resetPasswordFields()
                    when (exception.code) {
                        StringLookup.lookup(28010),
                        StringLookup.lookup(28009),
                        StringLookup.lookup(28008),
                        StringLookup.lookup(28012),
                        -> {
                            // The server's formatted message is used when present, otherwise a
                            // looked-up fallback. The string goes to showInfoDialog without
                            // passing through stringProvider.
                            val formatMessage = exception.formatMessage
                            val errorDescription = formatMessage ?: StringLookup.lookup(28013)
                            showInfoDialog(
                                message = errorDescription
                            )
                        }

                        // these codes leave the state unchanged
                        StringLookup.lookup(28011),
                        StringLookup.lookup(28014),
                        -> {}

                        else -> {
                            // Any code not listed above ends in FAIL.
                            setState(ChangePasswordState.FAIL)
                        }
                    }
                }
            }

            null -> setState(ChangePasswordState.FAIL)

            else -> {}
        }
    }

    /**
     * changePassword calls this at the start of every error result, before it inspects the
     * exception.
     */
    fun onRequestStarted() {
        state.value = ChangePasswordState.STARTED
        TmxSessionHolder.startProfiling()
    }


    /**
     * showInfoDialog also calls this, so every info dialog clears all the input.
     */
    fun resetPasswordFields() {
        val resetValue = StringLookup.lookup(28016)
        oldPassword.value = resetValue
        newPassword.value = resetValue
        confirmPassword.value = resetValue
    }

    /**
     * Each field must have at least minPasswordLength characters. submitPassword uses this as its
     * last gate, so an old password such as "abc" (3 < 8) returns false and the submit stops
     * without any dialog.
     */
    fun arePasswordsValid(): Boolean {
        return with(StringValidators) {
            oldPassword.value.hasMinLength(minPasswordLength) &&
                    newPassword.value.hasMinLength(minPasswordLength) &&
                    confirmPassword.value.hasMinLength(minPasswordLength)
        }
    }

    fun goToForgotPassword() = GoToForgotPasswordAction(this)()

    fun setState(newState: ChangePasswordState) {
        state.value = newState
    }

    /**
     * The fields are cleared before the single-button info dialog appears; the message is shown as
     * given.
     */
    fun showInfoDialog(message: String) {
        resetPasswordFields()

        DialogManager.DialogHelpers.showWithDefaultCallback(
            dialogController, config = DialogConfig(
                title = stringProvider.get(
                    StringLookup.lookup(28017),
                ),
                content = message,
                icon = ProtonIcons.WarningCircle,
                dialogMode = DialogMode.Info,
                btnList = listOf(
                    stringProvider.get(
                        StringLookup.lookup(28018),
                    )
                )
            ),
        )
    }


    /**
     * Only the new password goes through the pattern checks, and the request starts only when
     * every check passes.
     */
    suspend fun submitPassword() {
        val newPasswordValue: String = newPassword.value
        val passwordRange: IntRange = minPasswordLength..maxPasswordLength
        // For example, a 17-character password fails here, because 17 is not in 8..16, even if
        // every pattern matches.
        val isLengthInRange: Boolean = newPasswordValue.length in passwordRange
        // matches needs the whole string to fit this pattern, while the banned checks below use
        // containsMatchIn, so any matching substring rejects the password.
        val matchesRequiredPattern = Regex(StringLookup.lookup(28021)).matches(newPasswordValue)

        val matchesFirstBannedPattern =
            Regex(StringLookup.lookup(28022)).containsMatchIn(newPasswordValue)

        val containsBannedText =
            newPasswordValue.contains(StringLookup.lookup(28023))

        val matchesSecondBannedPattern =
            Regex(StringLookup.lookup(28024)).containsMatchIn(newPasswordValue)

        val matchesThirdBannedPattern =
            Regex(StringLookup.lookup(28025)).containsMatchIn(newPasswordValue)

        // All six conditions must hold; if any is false, failsPatternCheck becomes true and the
        // last regex never runs.
        val isValidPassword = isLengthInRange &&
                matchesRequiredPattern &&

                !matchesFirstBannedPattern &&

                !containsBannedText &&

                !matchesSecondBannedPattern &&

                !matchesThirdBannedPattern

        // the lowercased password is checked both forwards and reversed
        val failsPatternCheck = if (isValidPassword) {
            // This runs only on an otherwise valid password. Lowercasing makes the check
            // case-insensitive, and the reversed copy catches the pattern written backwards; for
            // example, "AbC" is tested as "abc" and as "cba".
            val bannedPattern =
                Regex(StringLookup.lookup(28026))
            val normalizedLower = newPasswordValue.lowercase()
            val reversedLower = normalizedLower.reversed()
            bannedPattern.containsMatchIn(normalizedLower) ||
                    bannedPattern.containsMatchIn(reversedLower)
        } else {
            true
        }

        // A pattern failure is reported before a mismatch, and each shows its own dialog; only the
        // else branch can yield true.
        val isPasswordValid = when {
            failsPatternCheck -> {
                showInfoDialog(
                    message = stringProvider.get(
                        StringLookup.lookup(28028),
                    )
                )
                false
            }

            // For example, new "Abcdef12" with confirm "Abcdef13" shows the mismatch dialog, which
            // also clears all three fields.
            newPassword.value != confirmPassword.value -> {
                showInfoDialog(
                    message = stringProvider.get(
                        StringLookup.lookup(28029),
                    )
                )
                false
            }

            else -> {
                arePasswordsValid()
            }
        }

        // Any failed check leaves state unchanged and sends no request.
        if (!isPasswordValid) return

        // LOADING is set before the status call, and each route below is then responsible for
        // moving the state on.
        state.value = ChangePasswordState.LOADING

        // routeResult picks one callback from the status result: onTwiFa sends the change request,
        // onTainted shows a dialog whose button logs the session out whatever its index, and
        // onNormal clears the fields and sets the state from otpManager.state.
        resultHandler.handleResult(
            result = otpRequester(StringLookup.lookup(28030)),
            onOtp = {
                changePassword()
            },
            onErrorCode = {
                val tamperDialogConfig: DialogConfig = DialogConfig(
                    title = Translations.translate(StringLookup.lookup(14837)),
                    content = Translations.translate(StringLookup.lookup(14838)),
                    icon = ProtonIcons.WarningCircle,
                    dialogMode = DialogMode.Info,
                    btnList = listOf(Translations.translate(StringLookup.lookup(14839)))
                )
                dialogController.show(
                    tamperDialogConfig,
                ) { buttonClickEvent: Int ->
                    sessionManager.logout()
                }
            },
            onDefault = {
                val currentOtpState = otpManager.getState()
                resetPasswordFields()
                if (currentOtpState is OtpCloseAction.Ignore || currentOtpState is OtpCloseAction.CloseAction) {
                    // Ignore and CloseAction return the screen to STARTED; any other OTP state
                    // counts as a failure.
                    setState(ChangePasswordState.STARTED)
                } else {
                    setState(ChangePasswordState.FAIL)
                }
            },
        )
    }

}
