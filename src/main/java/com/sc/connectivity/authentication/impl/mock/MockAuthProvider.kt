/*
 * Stands in for both session manager and auth provider: getters return constants or flags, while
 * lifecycle calls change a few private fields and one shared state flow. Observers see that flow.
 * onLogin marks it pending, while onSessionExpired and setOnLogoutCallback reset it to not
 * pending. setOnLogoutCallback also clears the injected SessionStore and pauses AuthManager. The
 * remember-me flag drives both isBiometricEnabled and the refresh token's device mode. Koin
 * injection is lazy, so both dependencies must be registered before any logout path runs.
 */
package com.sc.connectivity.authentication.impl.mock

import app.network.response.ApiResult
import app.callback.SessionListener
import auth.AuthProvider
import app.session2.SessionCallbackState
import app.session2.SessionManager
import app.session2.SessionUser
import app.session3.AuthManager
import app.session3.SessionStore
import token.ForgeRockToken
import com.sc.core_authentication.authProviders.bsoi.data.payload.DeviceMode
import eqwhbtf.an_2
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import auth.AuthState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Auth provider stub that always reports an authenticated user and returns fixed values.
 */
class MockAuthProvider : SessionManager, AuthProvider, KoinComponent {

    // Not supported by the mock; a fixed value is returned instead.
    override val accessToken: String get() = try {
        // The throw is caught just below, so callers never see the error and get an_2.a(18034).
        throw NotImplementedError(an_2.a(18033))
    } catch (e: NotImplementedError) {
        an_2.a(18034)
    }

    override fun setRememberMe(rememberMe: Boolean) {
        // Read back by isBiometricEnabled and getRefreshToken.
        primaryDevice = rememberMe
    }

    override fun setTMXConfig(enabled: Boolean) {
        tmxEnabled = enabled
    }

    override fun refreshSession() {
        // Goes through setOnLogoutCallback, so the store is cleared, the session paused and a
        // non-pending state with no callback published.
        setOnLogoutCallback(null)
    }

    override fun startSession() {
    }

    override fun pauseSession() {
        // Only the field read by getOnLogoutCallback is cleared; the published state keeps its
        // callback.
        logoutCallback = null
    }

    override fun resumeSession() {
        // Every registered listener is dropped and must be added again.
        logoutListeners.clear()
    }

    override fun clearSession() {
    }

    override suspend fun getDeviceFingerprint(): String = try {
        throw NotImplementedError(an_2.a(18045))
    } catch (e: NotImplementedError) {
        an_2.a(18046)
    }

    fun exchangeToken(password: String, clientId: String): String? {
        return an_2.a(18041)
    }

    override val refreshToken: String get() {
        // Example: after setRememberMe(true) this returns "PRIMARY_DEVICE"; by default it returns
        // "PUSH".
        return if (primaryDevice) DeviceMode.PRIMARY_DEVICE.name else DeviceMode.PUSH.name
    }

    override val serialNumber: String get() = try {
        throw NotImplementedError(an_2.a(18042))
    } catch (e: NotImplementedError) {
        an_2.a(18043)
    }

    override fun isBiometricEnabled(): Boolean {
        return primaryDevice
    }

    override fun logout() {
        // Same reset path as refreshSession; registered listeners are not called.
        setOnLogoutCallback(null)
    }

    override fun setSessionActive(active: Boolean) {
        // The argument is ignored; any call marks the state pending.
        onLogin()
    }

    override val isSessionActive: Boolean get() {
        // Changes only through isLoggedIn, not through setSessionActive or onLogin.
        return loginPending
    }


    override fun isAuthenticated(): Boolean {
        return true
    }

    private val session: AuthManager by inject()
    private val cache: SessionStore by inject()

    private var logoutCallback: (() -> Unit)? = null
    private var primaryDevice = false
    private var tmxEnabled = true

    private var loginPending = false

    /**
     * Entries whose listener was collected stay in the list until resumeSession empties it.
     */
    private var logoutListeners = ArrayList<WeakReference<SessionListener>>()
    private val state = MutableStateFlow(SessionCallbackState(enabled = false, onCompleted = null))

    override val sessionState: kotlinx.coroutines.flow.StateFlow<SessionCallbackState> get() {
        return state
    }

    override fun onSessionExpired() {
        state.value = SessionCallbackState(enabled = false, onCompleted = null)
    }


    override fun addListener(listener: SessionListener) {
        logoutListeners.add(WeakReference(listener))
    }

    override fun removeListener(listener: SessionListener) {
        // Matches by equality on the referent; collected entries return null and are kept.
        logoutListeners.removeIf { it.get() == listener }
    }

    override fun setOnLogoutCallback(callback: (() -> Unit)?) {
        // Store and session are reset before the new state is published, so collectors see it
        // after both.
        cache.clear()
        session.pause()
        state.value = SessionCallbackState(enabled = false, onCompleted = callback)
        logoutCallback = callback
    }

    override fun getOnLogoutCallback(): (() -> Unit)? {
        return logoutCallback
    }

    override fun observeAuthState(): Flow<AuthState> = state

    override var isLoggedIn: Boolean get() = loginPending
        set(value) {
        loginPending = value
    }

    override suspend fun fetchBraleDexToken(): ApiResult<ForgeRockToken> {
        val braleDexToken = ForgeRockToken(
            -1,
            an_2.a(18047),
            an_2.a(18048),
            Date(),
            an_2.a(18049),
            an_2.a(18050)
        )
        // Always a success; the second argument is null.
        return ApiResult.SuccessResult(braleDexToken, null)
    }

    override fun userId(): String = cache.userId ?: ""

    override fun currentUser(): SessionUser = SessionUser(cache.userId)

    override fun onLogin() {
        // Stays pending until onSessionExpired or a setOnLogoutCallback path resets it.
        state.value = SessionCallbackState(enabled = true, onCompleted = null)
    }

    fun generateQR(
        braleDexAuthToken: String,
        serialNumber: String,
        asString: String
    ): String? {
        // All three arguments are ignored.
        return an_2.a(18038)
    }
}
