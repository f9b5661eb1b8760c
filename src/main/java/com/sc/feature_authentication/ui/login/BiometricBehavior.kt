/*
 * Coordinates biometric login, registration and disabling for the login screen, and sends every
 * user-facing step through the overridable showRegistrationState, so a subclass decides how each
 * BiometricRegistrationState is shown and when its success or cancel callback runs. Login reads
 * the stored enabled flag from the preferences data store, then either runs the prompt through
 * BiometricPromptManager or marks the registration prompt as shown and falls back. Server calls go
 * through BaseAuthRepository, and each ApiResult is mapped to a success or error callback.
 * Accepting the terms chains the disclaimer state into the terms state, and errors are logged and
 * mapped to a device-limit state or a general error state.
 */
package com.sc.feature_authentication.ui.login

import androidx.biometric.BiometricManager
import androidx.fragment.app.Fragment
import com.sc.core_logger.Logger
import com.sc.core_network.exception.CSLException
import com.sc.core_network.util.BSOIException
import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import com.sc.feature_authentication.domain.manager.RegistrationFlow
import com.sc.feature_authentication.domain.usecases.ClearLocalBiometricUseCase
import crypto.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import app.feature.onboarding.BaseAuthRepository
import app.network.response.ApiResult
import app.session3.StateHolder

open class BiometricBehavior(
    val loginStateHolder: StateHolder,
    val biometricPromptManager: BiometricPromptManager,
    val biometricRepository: BaseAuthRepository,
    val clearLocalBiometricUseCase: ClearLocalBiometricUseCase
) : KoinComponent {

    suspend fun biometricLogin(
        fragment: Fragment,
        lifecycleScope: CoroutineScope,
        onSuccessCallback: suspend () -> Unit,
        onErrorCallback: suspend (Exception) -> Unit,
        onFallbackCallback: suspend () -> Unit
    ) {
        // A missing preference (null) counts as disabled, and first() takes only the current value
        // before it stops collecting.
        val settings = getSettingsFlow().first() ?: false
        // Always asked, even when the stored setting is off
        val biometricEnabled = checkBiometricEnabled(settings)

        // Both values must be true, but the base checkBiometricEnabled always returns true, so the
        // stored setting alone decides unless a subclass overrides it. For example, a null setting
        // becomes false and leads to the fallback.
        if (settings && biometricEnabled) {
            tryBiometricLogin(fragment, onSuccessCallback, onErrorCallback)
        } else {
            // Runs before the fallback callback, so the registration prompt is marked as shown
            // whenever biometric login is skipped.
            biometricPromptManager.setBiometricsRegistrationPromptShown()
            onFallbackCallback()
        }
    }

    /**
     * Hook for subclasses. The base version returns true whatever settings holds.
     */
    open suspend fun checkBiometricEnabled(
        settings: Boolean
    ): Boolean {
        return true
    }

    suspend fun pause() {
        clearLocalBiometricUseCase()
    }

    suspend fun disableBiometrics(
        publicBiometricKey: String,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        // The success payload is ignored. An error passes its exception to onError, and both
        // callbacks run in the caller's coroutine.
        when (val response = biometricRepository.disablePreLogin(publicBiometricKey)) {
            is ApiResult.SuccessResult -> onSuccess()
            is ApiResult.ErrorResult -> onError(response.exception)
            else -> {}
        }

    }

    suspend fun disableOtherBiometric(
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Only whether fetching the device id succeeds decides which callback runs. The fetched
        // value is not passed on.
        when (val response = biometricRepository.fetchDeviceId()) {
            is ApiResult.SuccessResult -> onSuccess()
            is ApiResult.ErrorResult -> onError(response.exception)
            else -> {}
        }

    }

    open suspend fun handleAcceptBiometricTNC(
        fragment: Fragment,
        viewModelScope: CoroutineScope,
        username: String,
        password: String,
        firstRun: Boolean,
        completeCallback: suspend () -> Unit,
        cancelCallBack: suspend () -> Unit
    ) {
        // Accepting the disclaimer launches the terms flow in a new coroutine on viewModelScope,
        // so this callback returns without waiting. Accepting the terms then runs
        // completeCallback, declining them runs an empty lambda, and cancelling the disclaimer
        // runs cancelCallBack.
        showRegistrationState(
            BiometricRegistrationState.PromptBiometricDisclaimer,
            {
                viewModelScope.launch {
                    handleBiometricRegistrationFlow(
                        fragment,
                        viewModelScope,
                        username,
                        password,
                        firstRun,
                        { completeCallback() },
                        {}
                    )
                }
            },
            { cancelCallBack() }
        )
    }

    suspend fun handleBiometricDisableFlow(
        publicBiometricKey: String,
        lifecycleScope: CoroutineScope,
        onSuccessCallback: () -> Unit,
        onFailureCallback: (Exception) -> Unit,
        onBackCallback: () -> Unit
    ) {
        // Confirming launches disableBiometrics on lifecycleScope, while going back calls
        // onBackCallback directly and makes no server call.
        showRegistrationState(
            BiometricRegistrationState.PromptDisablingBiometricsConfirmation,
            {
                lifecycleScope.launch {
                    disableBiometrics(
                        publicBiometricKey,
                        onSuccessCallback,
                        onFailureCallback
                    )
                }
            },
            { onBackCallback() }
        )
    }

    suspend fun handleBiometricRegistrationFlow(
        fragment: Fragment,
        lifecycleScope: CoroutineScope,
        trackAction: String,
        screenName: String,
        biometricSignUpDisclaimerDialog: Boolean,
        onSuccessCallback: suspend () -> Unit,
        onCancelCallback: suspend () -> Unit
    ) {
        // Shows only the terms state and passes the callbacks straight through.
        showRegistrationState(
            BiometricRegistrationState.PromptEnablingBiometricsTNC,
            { onSuccessCallback() },
            { onCancelCallback() }
        )
    }

    /**
     * The base body is empty, so no callback ever fires unless a subclass overrides this method to
     * display the state and invoke one of the callbacks.
     */
    open suspend fun showRegistrationState(
        state: BiometricRegistrationState,
        onSuccessCallback: suspend () -> Unit,
        onCancelCallback: suspend () -> Unit
    ) {
    }

    /**
     * True only for BIOMETRIC_SUCCESS with strong biometrics. A device with no enrolled biometrics
     * gets false here and also false from isBiometricUnavailable, so the two checks are not
     * opposites.
     */
    fun isBiometricAvailable(): Boolean {
        return BiometricManager.from(biometricPromptManager.context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun isBiometricUnavailable(): Boolean {
        // Only hardware-level errors count as unavailable. States such as
        // BIOMETRIC_ERROR_NONE_ENROLLED are left out.
        val biometricErrors = listOf(
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED,
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
        )
        return BiometricManager.from(biometricPromptManager.context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) in biometricErrors
    }

    /**
     * Emits on every data store change: true while a biometric registration entry is stored.
     */
    fun getSettingsFlow(): Flow<Boolean?> =
        RegistrationFlow(biometricPromptManager.userDataStoreManager.primaryDataStore.data)

    suspend fun tryBiometricLogin(
        fragment: Fragment,
        onSuccessCallback: suspend () -> Unit,
        onErrorCallback: suspend (Exception) -> Unit
    ) {
        // Each guard returns silently, calls no callback and leaves isLoading unchanged.
        if (fragment.isDetached) return
        val activity = fragment.activity ?: return
        if (!fragment.isAdded) return

        // The prompt manager decides when onSuccess or onError runs, and each one forwards to the
        // matching suspend callback.
        biometricPromptManager.authenticate(
            requestedActivity = activity,
            onSuccess = {
                onSuccessCallback()
            },
            onError = {
                onErrorCallback(it)
            }
        )

        // Cleared once authenticate returns, and reached only when all three guards above passed.
        loginStateHolder.loadingState.value = false
    }

    /**
     * Runs the terms acceptance, then registration; on success it shows the success prompt, whose
     * first action calls completeCallback. Failure and error handlers also receive
     * completeCallback so they can end the flow. Cancelling hands control to cancelCallBack.
     */
    suspend fun startBiometricRegistration(
        fragment: Fragment,
        viewModelScope: CoroutineScope,
        username: String,
        password: String,
        encrypted: Boolean,
        completeCallback: suspend () -> Unit,
        cancelCallBack: suspend () -> Unit
    ) {
        handleAcceptBiometricTNC(
            fragment,
            viewModelScope,
            username,
            password,
            encrypted,
            {
                registerBiometric(
                    fragment = fragment,
                    username = username,
                    password = password,
                    encrypted = encrypted,
                    onSuccess = {
                        showRegistrationState(
                            BiometricRegistrationState.BiometricsRegistrationSuccessPrompt,
                            { completeCallback() },
                            {}
                        )
                    },
                    onFailure = { errorResult ->
                        showGeneralBiometricErrorWithException(errorResult.exception, completeCallback)
                    },
                    onError = { showGeneralBiometricError(completeCallback) }
                )
            },
            { cancelCallBack() }
        )
    }

    private suspend fun registerBiometric(
        fragment: Fragment,
        username: String,
        password: String,
        encrypted: Boolean,
        onSuccess: suspend () -> Unit,
        onFailure: suspend (ApiResult.ErrorResult) -> Unit,
        onError: suspend (Exception) -> Unit
    ) {
        // Loading is set to false before the guards, so an early return below still leaves it off.
        loginStateHolder.loadingState.value = false

        // The biometric prompt needs an attached fragment with a live activity
        if (fragment.isDetached) {
            return
        }
        val activity = fragment.activity
        if (!fragment.isAdded || activity == null) {
            return
        }

        // The first lambda registers the same credentials with the same outcome callbacks, and the
        // second passes an authentication exception to onError.
        biometricPromptManager.authenticate(
            activity,
            { registerBiometricStep(username, password, encrypted, onSuccess, onFailure)() },
            { exception -> onError(exception) }
        )
    }

    /**
     * Shows appropriate error screen.
     */
    open suspend fun showGeneralBiometricErrorWithException(
        exception: Exception,
        onCancelCallback: suspend () -> Unit
    ) {
        // Log
        Logger.error("${StringLookup.lookup(21697)}${exception.message}", exception)

        when (exception) {
            is BSOIException -> {
                // Only a BSOIException whose code matches the looked-up value maps to the
                // maximum-devices state. Any other BSOIException, a CSLException or any other
                // exception gets the general error.
                if (exception.code == StringLookup.lookup(21698)) {
                    showRegistrationState(
                        state = BiometricRegistrationState.BioMaximumNumberDevicesError,
                        onSuccessCallback = {
                            onCancelCallback()
                        },
                        onCancelCallback = {
                            onCancelCallback()
                        }
                    )
                } else {
                    showGeneralBiometricError(onCancelCallback)
                }
            }
            is CSLException -> showGeneralBiometricError(onCancelCallback)
            else -> showGeneralBiometricError(onCancelCallback)
        }
    }

    /**
     * Both callbacks of the general error state lead to onCancelCallback, so dismissing the error
     * either way ends in the same place.
     */
    open suspend fun showGeneralBiometricError(
        onCancelCallback: suspend () -> Unit
    ) {
        showRegistrationState(
            state = BiometricRegistrationState.GeneralBiometricError,
            onSuccessCallback = {
                onCancelCallback()
            },
            onCancelCallback = {
                onCancelCallback()
            }
        )
    }
}
