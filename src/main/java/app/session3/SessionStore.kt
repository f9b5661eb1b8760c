/*
 * Declares the contract for a holder of the current session: read-only request and identity fields
 * such as locale, device details, tokens and customer data, setters for the few fields callers may
 * change, two StateFlows that publish login and update signals, and suspending operations for
 * fetching a nonce and recording a login result. Only a subset of the fields has a setter here;
 * the rest can change only through the login, init-login and clear operations.
 */
package app.session3

import com.sc.core_model.entities.EmberSessionData
import com.sc.core_model.entities.InitLoginResultEntity
import com.sc.core_model.entities.LoginResultEntity
import com.sc.core_model.enum_.CustomerSegmentType
import java.util.Date
import kotlinx.coroutines.flow.StateFlow

interface SessionStore {
    val language: String?
    val brand: String?
    val countryCode: String?
    val isMfaRequired: Boolean?
    val isLoggedIn: Boolean
    val isRememberCustomer: Boolean?
    val deviceModel: String?
    val appVersion: String?
    val osVersion: String?
    val tenantId: String?
    val channel: String?
    val clientId: String
    val userId: String?
    val issuer: String?
    val sessionId: String?
    val timeZone: String?
    val userAgent: String?
    val locale: String?
    val csrfToken: String?
    val refreshToken: String
    /** The OTP sent in the next BSOI request header; set only around an OTP submit. */
    var otpToken: String?
    val userName: String?
    val tenantName: String?
    val token: String?
    val customerId: String?
    val deviceId: String?
    val expiryTime: Date?
    val authCode: String?
    val redirectUrl: String?
    val nonce: String?
    val customerSegmentType: CustomerSegmentType?
    val sessionAttributes: Map<String, String>?
    val partnerId: String?
    val loginStatus: StateFlow<Boolean?>
    val sessionUpdates: StateFlow<Boolean?>
    val sessionStateFlow: StateFlow<String?>
    fun getLoginStateFlow(): StateFlow<String?>
    val emberSessionData: EmberSessionData
    suspend fun requestNonce(): String?
    fun clearSession()
    fun setUserAgent(userAgent: String?)
    fun setUserId(userId: String?)
    fun setSessionId(sessionId: String?)
    fun setToken(token: String?)
    fun setNonce(nonce: String?)
    fun setCsrfToken(csrfToken: String?)
    fun setRefreshToken(refreshToken: String)
    fun setClientId(clientId: String)

    /**
     * Stores whether biometric login is on for this session, as the session manager reports it
     * after authentication (LoginViewModel.processAuthenticated).
     */
    fun setSession(isBiometricEnabled: Boolean)
    suspend fun performLogin(
        loginId: String,
        loginType: String,
        result: LoginResultEntity
    )

    fun saveInitLoginResult(entity: InitLoginResultEntity)

    /**
     * Keeps the security code's digit location that the silent login's reply carries
     * (OnboardingSilentLoginManagerImpl); no file of the tree reads it back yet.
     */
    fun saveDigitLocation(digitLocation: String)
    fun clear()

    /**
     * The remote switch the settings screen reads before dropping one quick action; null (read as
     * off) until a configuration gives it, which no file of the tree does.
     */
    fun isEnabled(): Boolean? = null
}
