/*
 * The signed-in state as features see it: whether a session is authenticated (also as a stream of
 * AuthState), the device fingerprint used to bind OTPs, biometric sign-in, and logout.
 */
package auth

import kotlinx.coroutines.flow.Flow

interface AuthProvider {
    fun isAuthenticated(): Boolean
    fun observeAuthState(): Flow<AuthState>
    fun isBiometricEnabled(): Boolean
    fun logout()
    /** Drops the signed-in state (a blocked mobile key): the session is logged out. */
    fun clearAuthentication() = logout()
    suspend fun getDeviceFingerprint(): String
}

/**
 * One value of the authentication state: the session managers' SessionCallbackState (enabled is
 * true while the user is signed in; onCompleted is an optional callback that the observer runs once
 * and then clears). The screens cast the observed value to SessionCallbackState.
 */
typealias AuthState = app.session2.SessionCallbackState
