/*
 * Drives the login-methods screen's biometric setting: on creation it picks a starting state from
 * device support, a feature toggle and whether the stored registration matches the session user,
 * then exposes StateFlows the screen observes. uiState carries one-shot outcomes such as errors,
 * loading and success, and resetState puts it back to Started after registration or disable
 * callbacks finish. biometricEnabledState and belongsToCurrentUser are filled asynchronously by
 * checkBiometrics, so observers first see false. All actions run in viewModelScope and hand the
 * platform work to BiometricBehavior, which reports back through success and failure lambdas.
 */
package com.sc.feature_authentication.ui.loginmethods.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session2.SessionManager
import app.session3.SessionStore
import org.koin.core.component.KoinComponent
import app.investment2.UserRepository
import com.sc.core_network.util.BSOIManager
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import com.sc.feature_authentication.ui.login.BiometricBehavior
import strings.StringLookup
import java.security.InvalidKeyException
import javax.crypto.Cipher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

open class LoginMethodsViewModel(
    val navigator: AuthenticationInnerNavigationActions,
    private val session: SessionStore,
    private val authRepository: UserRepository,
    private val logger: BSOIManager,
    val biometricBehavior: BiometricBehavior,
    private val featureToggles: SessionManager
) : ViewModel(),KoinComponent {

    /**
     * Exposed for the screen; it is the same settings flow that is read with first() below to tell
     * whether biometrics are stored, with no stored value read as false.
     */
    val biometricFlow = biometricBehavior.getSettingsFlow().map { it == true }

    val uiState = MutableStateFlow<LoginMethodsState>(LoginMethodsState.Started)
    val biometricEnabledState = MutableStateFlow(false)
    val belongsToCurrentUser = MutableStateFlow(false)
    /**
     * Never written in this class; getBiometricToggleState only exposes it, so it stays false
     * unless a subclass overrides that getter.
     */
    private val biometricToggleState = MutableStateFlow(false)

    init{
        // An unsupported device stops here, with no user comparison and no key check.
        if(biometricBehavior.isBiometricUnavailable())
        {
            uiState.value = LoginMethodsState.BioRegistrationDeviceUnsupportedError
        }
        else if(featureToggles.isBiometricEnabled())
        {
            checkBiometrics()
        }
        else
        {
            // With the toggle off, the stored registration is checked against the session user
            // before checkBiometrics runs.
            viewModelScope.launch {
                val sessionUserId = session.userId
                val userId = authRepository.savedEncryptedUserName(true).first()
                // True when the session user id and the registered user id differ, for example "a"
                // versus "b"; equal ids, including both null, give false.
                val isSessionUserInDs = sessionUserId != userId
                val biometricRegisteredByAnother = biometricBehavior.getSettingsFlow().first() == true
                // check if biometric information in device belongs to user in device
                if(biometricRegisteredByAnother && isSessionUserInDs)
                {
                    uiState.value = LoginMethodsState.BioRegisteredByAnotherOne
                }
                else
                {
                    checkBiometrics()
                }
            }
        }
    }

    /**
     * Launches two independent coroutines when biometrics are available, so the key check and the
     * flag updates finish in no fixed order.
     */
    fun checkBiometrics()
    {
        if (biometricBehavior.isBiometricAvailable()) {
            viewModelScope.launch {
                val registeredBiometricStored = biometricBehavior.getSettingsFlow().first() == true
                if (registeredBiometricStored) {
                    var keyChanged = false
                    // Initialising a cipher with the stored key throws InvalidKeyException once
                    // the device biometrics have changed, which marks the registration as stale;
                    // other exceptions are not caught here.
                    try
                    {
                        val cipher = Cipher.getInstance(StringLookup.get(7246))
                        BiometricPromptManager.initCipher(cipher)
                    }
                    catch (e: InvalidKeyException)
                    {
                        keyChanged = true
                    }
                    if (keyChanged) {
                        // The prompt state is set before clearing so the screen can show it while
                        // the stored data is paused.
                        uiState.value = LoginMethodsState.DeviceBiometricsChangedPrompt
                        clearBiometricInformation()
                    }
                }
            }
            viewModelScope.launch {
                val hasEverRegisteredBiometric = authRepository.isRegistered().first()
                if(hasEverRegisteredBiometric)
                {
                    // Only ever raises the flag; a false result leaves an earlier true in place.
                    biometricEnabledState.value = true
                }
                val sessionUser = session.userId
                val userId = authRepository.savedEncryptedUserName(true).first()
                belongsToCurrentUser.value = sessionUser == userId
            }
        }
        else{
            // Without available biometrics, any stored registration is cleared.
            viewModelScope.launch {
                uiState.value = LoginMethodsState.NoEnrolledBiometrics
                clearBiometricInformation()
            }
        }
    }

    fun clearBiometricInformation() {
        viewModelScope.launch {
            biometricBehavior.pause()
        }
    }

    fun disableOtherBiometric() {
        viewModelScope.launch {
            // Loading lasts until disableOtherBiometric calls one of its callbacks; failure
            // returns to Started and shows only a non-null message in the BSOI error dialog.
            uiState.value = LoginMethodsState.Loading
            biometricBehavior.disableOtherBiometric({
                uiState.value = LoginMethodsState.BIOMETRICRESTOTHERDEVICESUCCESS
            }, {
                uiState.value = LoginMethodsState.Started
                it.message?.let { message -> logger.showErrorDialog(message) }
            })
        }
    }

    open fun getUserIdOrDefault(): String {
        // A null tenant name falls back to a lookup string.
        return session.tenantName ?: StringLookup.get(22568)
    }

    open fun getBiometricToggleState(): StateFlow<Boolean> = biometricToggleState
    fun resetState()
    {
        uiState.value = LoginMethodsState.Started
    }
    /**
     * isBiometricToggleChecked is the switch's state before the tap: false starts registration,
     * true asks to confirm disabling.
     */
    fun toggleBiometrics(fragment: Fragment, isBiometricToggleChecked: Boolean) {
        viewModelScope.launch {
            if (!isBiometricToggleChecked) {
                uiState.value = LoginMethodsState.Loading
                val userId = getUserIdOrDefault()
                val locale = session.locale
                val displayText = locale ?: StringLookup.get(39034)
                biometricBehavior.startBiometricRegistration(
                    fragment, viewModelScope, userId,
                    displayText, true,{
                        belongsToCurrentUser.value = true
                        resetState()
                    },{
                        resetState()
                    })
            }
            else
            {
                uiState.value = LoginMethodsState.Started
                val userId = authRepository.savedEncryptedUserName(true).first()
                // Without a registered user id there is nothing to disable, so the state stays
                // Started.
                if(userId.isNullOrEmpty()) return@launch
                uiState.value = LoginMethodsState.Loading
                // Confirm clears the stored data, error shows the message in the BSOI error dialog,
                // and the third callback only resets; all three return uiState to Started.
                biometricBehavior.handleBiometricDisableFlow(
                    userId,
                    viewModelScope,{
                        resetState()
                        clearBiometricInformation()
                    },
                    {
                        resetState()
                        it.message?.let { message -> logger.showErrorDialog(message) }
                    },
                    {
                        resetState()
                    })
            }
        }
    }
}
