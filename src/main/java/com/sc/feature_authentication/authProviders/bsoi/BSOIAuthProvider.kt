/*
 * Implements the session and auth-provider contracts on top of a mobile-key client, an auth
 * manager and several stores, all resolved through Koin injection. Token, serial, signing and OTP
 * requests go straight to the mobile-key client, and some fall back to fixed strings when it
 * throws. Login and logout are published through the authState flow, which observers read through
 * sessionState. While the user is authenticated, startSession runs a keep-alive loop
 * on the IO dispatcher. refreshSession cancels that loop and clears the stores, and logout runs
 * the logout use case, then refreshSession, then marks the state unauthenticated.
 */
package com.sc.feature_authentication.authProviders.bsoi

import android.annotation.SuppressLint
import auth.AuthProvider
import app.session3.AuthManager
import app.session3.SessionStore
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_authentication.authProviders.bsoi.data.payload.DeviceMode
import com.sc.core_authentication.authProviders.bsoi.domain.usecases.BSOILogoutUseCase
import com.sc.core_logger.Logger
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import device.DeviceRegistry
import eqwhbtf.an_2
import keepalive.SessionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import auth.AuthState
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callback.SessionListener
import app.shell.MaintenanceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import auth.otp.OtpCloseAction
import app.network.response.ApiResult
import app.session2.SessionCallbackState
import app.session2.SessionManager
import app.session2.SessionUser
import token.ForgeRockToken
import java.lang.ref.WeakReference
import java.util.Date

class BSOIAuthProvider : SessionManager, AuthProvider, KoinComponent {

    private val authManager: AuthManager by inject()
    private val cacheStore: SessionStore by inject()
    private val pendingStore: MaintenanceManager by inject()
    private val logoutUseCase: BSOILogoutUseCase by inject()
    private val sessionHandler: SessionHandler by inject()
    private val mobileKeySdk: MobileKeyClient by inject()
    private val deviceRegistry: DeviceRegistry by inject()
    private val otpManager: OtpFlow by inject()

    /**
     * Set only by setRememberMe; it chooses the refresh-token mode and is also what
     * isBiometricEnabled reports.
     */
    private var primaryDevice = false
    private var tmxEnabled = true
    /**
     * Set only through isLoggedIn and read back by isSessionActive.
     */
    private var logoutPending = false
    private var logoutCallback: (() -> Unit)? = null
    /**
     * Holds weak references, so a registered listener is not kept reachable by this provider
     * alone.
     */
    private var logoutListeners: ArrayList<WeakReference<SessionListener>> = arrayListOf()
    /**
     * Tracks at most one keep-alive job; startSession cancels the previous job before
     * storing a new one.
     */
    private var authSessionTimer: Job? = null

    /**
     * Starts unauthenticated with no logout callback, and updateAuthState replaces the whole value
     * on each login or logout.
     */
    private val authState = MutableStateFlow(
        SessionCallbackState(false, null)
    )

    /**
     * Falls back to a fixed string if the mobile-key client throws, so callers always get a value.
     */
    override val accessToken: String get() = try {
        mobileKeySdk.getCounter()
    } catch (ex: Exception) {
        an_2.a(44601)
    }

    /**
     * For example, after setRememberMe(true) this returns PRIMARY_DEVICE; otherwise it returns
     * PUSH.
     */
    override val refreshToken: String get() =
        if (primaryDevice) DeviceMode.PRIMARY_DEVICE.name else DeviceMode.PUSH.name

    fun sign(
        challenge: String,
        servicePublicKey: String,
        securePin: String
    ): String? = mobileKeySdk.generateChallengeResponse(challenge, servicePublicKey, securePin)

    override fun clearSession() {
        isAuthenticated()
    }

    override fun startSession() {
        // Returns without starting anything when the user is not authenticated, so no heartbeat
        // runs for a signed-out user.
        if (!isAuthenticated()) return
        with(authSessionTimer) {
            this?.let { timer ->
                if (timer.isActive) {
                    timer.cancel(null)
                }
            }
        }

        // The scope is created fresh here and is not held anywhere else, so the loop runs until
        // the job is cancelled through authSessionTimer.
        authSessionTimer = CoroutineScope(Dispatchers.IO).launch {
            repeat(Int.MAX_VALUE) {
                // 800 * 375 ms is 300,000 ms. The loop sleeps before each call, so the first
                // keep-alive goes out only after a full interval.
                delay(800 * 375) // 5 minutes heart beat call
                sessionHandler.repository.keepAlive()
            }
        }
    }

    /**
     * Cancelling authSessionTimer here is what stops the heartbeat loop; the safe call makes it a
     * no-op when no timer was started.
     */
    override fun refreshSession() {
        deviceRegistry.reset()
        cacheStore.clear()
        authSessionTimer?.cancel(null)
        authManager.pause()
        pendingStore.clear()
    }

    fun encryptData(challenge: String, pin: String): String? {
        Logger.debug(an_2.a(44607))
        return mobileKeySdk.generateOtp(challenge, pin)
    }

    override val sessionState: MutableStateFlow<SessionCallbackState> get() {
        return authState
    }

    override fun onSessionExpired() {
        updateAuthState(false, null)
    }

    override fun isAuthenticated(): Boolean = authManager.isAuthenticated

    override fun pauseSession() {
        logoutCallback = null
    }

    override fun resumeSession() {
        logoutListeners.clear()
    }

    override val serialNumber: String get() = try {
        mobileKeySdk.getChallenge()
    } catch (ex: Exception) {
        an_2.a(44608)
    }

    override fun setRememberMe(enable: Boolean) {
        primaryDevice = enable
    }

    override fun setTMXConfig(enabled: Boolean) {
        tmxEnabled = enabled
    }

    override fun logout() {
        logout(null)
    }

    @SuppressLint("VisibleForTests")
    override fun setSessionActive(isActive: Boolean) {
        Logger.debug(an_2.a(44609) + isActive)
        // A call with false only logs; a call with true while authenticated starts a logout with
        // no callback.
        if (isActive && isAuthenticated()) {
            Logger.debug(an_2.a(44610))
            logout(null)
        }
    }

    override val isSessionActive: Boolean get() = logoutPending

    override fun addListener(callback: SessionListener) {
        logoutListeners.add(WeakReference(callback))
    }

    override fun onLogin() {
        Logger.debug(an_2.a(44612))
        updateAuthState(isAuthenticated(), null)
    }

    override fun isBiometricEnabled(): Boolean {
        return primaryDevice
    }

    override suspend fun getDeviceFingerprint(): String {
        val defaultMockKey = an_2.a(44613)
        return try {
            // Reads the stored key and returns the fixed default when the key is absent or storage
            // throws.
            return mobileKeySdk.storage.getString(
                SecureStorageKeys.MOBILE_KEY.value,
                defaultMockKey
            )
        } catch (ex: Exception) {
            defaultMockKey
        }
    }

    fun logout(extFunction: (() -> Unit)?) {
        // Returns at once when not authenticated, so extFunction is never published in that case.
        if (!isAuthenticated()) return
        // The steps run in order on IO: server logout, then local cleanup, then a state update
        // that carries extFunction to observers, and finally the OTP flow is closed on the main
        // thread.
        CoroutineScope(Dispatchers.IO).launch {
            logoutUseCase.logout()
            refreshSession()
            updateAuthState(false, extFunction)
            withContext(Dispatchers.Main) {
                otpManager.updateState(otpCloseAction = OtpCloseAction.Ignore)
            }
        }
    }

    override suspend fun fetchBraleDexToken(): ApiResult<ForgeRockToken> {
        val defaultIssuedAt: Date = Date()
        val tokenString = an_2.a(44614)
        val type = an_2.a(44615)
        val name = an_2.a(44616)
        val hosts = an_2.a(44617)
        return ApiResult.SuccessResult(ForgeRockToken(-1, tokenString, type, defaultIssuedAt, name, hosts), null)
    }

    override var isLoggedIn: Boolean get() = logoutPending
        set(isLoggedIn) {
        logoutPending = isLoggedIn
    }

    override fun removeListener(listener: SessionListener) {
        // Matches on equality with the referent; an entry whose referent has been collected yields
        // null and never matches, so it stays in the list.
        logoutListeners.removeIf {
            it?.get() == listener
        }
    }

    override fun getOnLogoutCallback(): (() -> Unit)? = logoutCallback

    override fun userId(): String = cacheStore.userId ?: ""

    override fun currentUser(): SessionUser = SessionUser(cacheStore.userId)

    override fun setOnLogoutCallback(callback: (() -> Unit)?) {
        logoutCallback = callback
    }

    override fun observeAuthState(): Flow<AuthState> = authState

    /**
     * Replaces the whole value, so collectors always see the flag and callback as one pair.
     */
    fun updateAuthState(isAuthenticated: Boolean, logoutAction: (() -> Unit)?) {
        this.authState.value = SessionCallbackState(
            enabled = isAuthenticated,
            onCompleted = logoutAction
        )
    }
}
