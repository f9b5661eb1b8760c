package app.session2

import app.callback.SessionListener
import app.network.response.ApiResult
import kotlinx.coroutines.flow.StateFlow
import token.ForgeRockToken

interface SessionManager {

    val sessionState: StateFlow<Any?>
    fun onSessionExpired()
    fun isAuthenticated(): Boolean
    val serialNumber: String

    fun pauseSession()

    fun resumeSession()

    fun setRememberMe(rememberMe: Boolean)

    /** Turns the TMX (device-risk) check on or off for this session; CheckTMXHandler turns it off after a TMX error code. */
    fun setTMXConfig(enabled: Boolean)

    fun logout()

    fun refreshSession()

    fun isBiometricEnabled(): Boolean

    fun setSessionActive(active: Boolean)
    val isSessionActive: Boolean

    fun addListener(listener: SessionListener)

    fun removeListener(listener: SessionListener)

    fun onLogin()

    var isLoggedIn: Boolean

    /** Whether the SMS code last used in this session was verified: so for an authenticated session. */
    fun isSmsLastUsedVerified(): Boolean = isAuthenticated()

    val accessToken: String
    val refreshToken: String

    fun clearSession()
    fun getOnLogoutCallback(): (() -> Unit)?
    fun setOnLogoutCallback(callback: (() -> Unit)?)

    fun startSession()

    /** The signed-in user's id as the session holds it; empty when there is none. */
    fun userId(): String

    /** The session's user. */
    fun currentUser(): SessionUser

    /**
     * This function is to get BraleDex token
     */
    @Deprecated("This function is to get BraleDex token")
    suspend fun fetchBraleDexToken(): ApiResult<ForgeRockToken>
}
