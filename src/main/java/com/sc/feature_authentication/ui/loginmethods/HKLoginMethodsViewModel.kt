/*
 * Specialises LoginMethodsViewModel by supplying a user id fallback and a biometric toggle state,
 * and passes every dependency straight to the parent constructor. The toggle state comes from the
 * biometric repository's checkBiometric flow. Each emitted status is compared with a looked-up string, and
 * the boolean result is held as a StateFlow in the view model scope.
 */
package com.sc.feature_authentication.ui.loginmethods

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope

import app.session2.SessionManager

import com.sc.core_network.util.BSOIManager
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import com.sc.feature_authentication.ui.login.BiometricBehavior
import com.sc.feature_authentication.ui.loginmethods.fragment.LoginMethodsViewModel

import crypto.StringLookup

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import app.session3.SessionStore

import app.investment2.UserRepository

@StabilityInferred(parameters = 0)
class HKLoginMethodsViewModel(
    navigator: AuthenticationInnerNavigationActions,
    sessionStore: SessionStore,
    userRepository: UserRepository,
    bsoiManager: BSOIManager,
    biometricBehavior: BiometricBehavior,
    sessionManager: SessionManager
) : LoginMethodsViewModel(
    navigator = navigator,
    session = sessionStore,
    authRepository = userRepository,
    logger = bsoiManager,
    biometricBehavior = biometricBehavior,
    featureToggles = sessionManager
) {
    /**
     * Keeps the constructor's session so getUserIdOrDefault can read it after construction.
     */
    private val session = sessionStore
    private val userRepository = userRepository
    private val bsoiManager = bsoiManager
    private val sessionManager = sessionManager

    /**
     * Falls back to a fixed looked-up string when the session has no user id, so callers never
     * receive null.
     */
    override fun getUserIdOrDefault(): String = session.userId ?: StringLookup.get(0xa8b6)

    /**
     * Starts as false until a status arrives. WhileSubscribed(5000) stops upstream collection 5000
     * ms after the last subscriber leaves, so a re-subscribe within that window reuses the running
     * collection and its current value.
     */
    private val hasUserIdFlow = biometricBehavior.biometricRepository.checkBiometric()
        .map { it == StringLookup.get(0x9314) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            false
        )

    /**
     * Returns the same StateFlow instance on every call, so all subscribers share one upstream
     * collection.
     */
    override fun getBiometricToggleState(): StateFlow<Boolean> = hasUserIdFlow
}
