/*
 * Abstract SessionStore that keeps session and user values in plain mutable fields and serves the
 * interface's getters and setters from them. Several interface methods use a field under another
 * name; for example, getUsername reads e2eRsaExponent and setNonce writes token. So the field each
 * method touches, not its name, decides what comes back. Writes of userId and sessionId are also
 * copied into LoggingConfig under a lock. A network-type query reads the live ConnectivityManager,
 * and a MutableStateFlow that starts at null carries session state to observers.
 */
package app.auth.session

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.logging.config.LoggingConfig
import app.session3.SessionStore
import app.tmx2.TmxSessionHolder
import com.sc.core_logger.Logger
import com.sc.core_model.entities.CustomerSegmentEntity
import com.sc.core_model.entities.InitLoginResultEntity
import crypto2.AesKeystoreCipher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Date

/**
 * Holds session-related data such as tokens, nonces and
 * channel information.
 *
 * Also exposes a session state as a [MutableStateFlow].
 */
abstract class BaseSessionManager constructor(
    context: Context,
    protected val cryptoUtil: AesKeystoreCipher
) : SessionStore {

    // Session-related variables
    @JvmField var nonceValue: String? = null  // Nonce value
    @JvmField var tokenValue: String? = null  // Token
    @JvmField var sessionIdValue: String? = null  // Session ID to identify the current session
    /**
     * Set by saveInitLoginResult together with the two RSA fields below; getIssuer returns it.
     */
    var securityNonce: String? = null  // Security nonce from the init login result
    /**
     * getUsername returns this field and getLanguage returns e2eRsaModulus; saveInitLoginResult
     * overwrites both every time it runs.
     */
    var e2eRsaExponent: String? = null  // End-to-end RSA exponent for encryption
    var e2eRsaModulus: String? = null  // End-to-end RSA modulus for encryption
    var userIdValue: String? = null  // User ID for the logged-in user
    override var otpToken: String? = null  // OTP for the next BSOI request header
    var biometricSession: Boolean = false  // Biometric login on for this session; set by setSession
    /**
     * Nullable, so getMfaRequired, which returns it, yields null until something assigns it.
     */
    var loggedIn: Boolean? = null  // Flag to indicate if the user is logged in
    /**
     * firstName and lastName feed getChannel, getBrand and getRefreshToken, which joins them
     * with the last name first.
     */
    var firstName: String? = null  // User's first name
    var accountNumber: String? = null  // User's account number
    var lastName: String? = null  // User's last name

    // Additional user-related fields
    var phoneNumber: String? = null  // User's phone number
    /**
     * Returned by getCountryCode, while phoneNumber above is returned by getDeviceId.
     */
    var emailAddress: String? = null  // User's email address
    /**
     * Returned as-is by getExpiryTime, so the expiry is null until this is set.
     */
    var lastLoginTime: Date? = null  // Last login time of the user
    var branchCode: String? = null  // Branch code for the user's account
    var segmentCode: String? = null  // Segment code for the user's account
    @JvmField var channelValue: String? = null  // Channel through which the user is interacting
    /**
     * Written by setSessionId and read by getAppVersion.
     */
    var mode: String? = null  // Mode of the session
    /**
     * Written by setUserAgent and read by getClientId; CorrelationIdInterceptor fills it with a
     * UUID when it finds it blank.
     */
    var sessionCorrelationId: String? = null  // Correlation ID for session tracking
    /**
     * Returned by getDeviceModel.
     */
    var deviceToken: String? = null  // Device token

    // Customer segment of the session
    var mfaEnrollmentStatus: CustomerSegmentEntity = CustomerSegmentEntity.UNKNOWN__

    // ConnectivityManager to check network status
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Session state as a Flow for reactive observation
    val sessionState = MutableStateFlow<String?>(null)

    // Login signal: true once a login result is stored, null again after clear.
    override val loginStatus = MutableStateFlow<Boolean?>(null)

    // Nothing publishes session updates yet; it stays null.
    override val sessionUpdates = MutableStateFlow<Boolean?>(null)

    /**
     * Retrieves the token expiry time (last login time).
     * @return The token expiry time.
     */
    override val expiryTime: Date? get() = lastLoginTime

    /**
     * Retrieves the refresh token (based on the last name and first name).
     * @return The refresh token.
     */
    override val refreshToken: String get() = lastName.orEmpty() + firstName.orEmpty()

    /**
     * Retrieves the device ID (from phone number).
     * @return The device ID.
     */
    override val deviceId: String? get() = phoneNumber

    /**
     * Retrieves the username (from E2E RSA exponent).
     * @return The username.
     */
    override val userName: String? get() = e2eRsaExponent

    /**
     * Sets the session key (stored as user ID).
     * @param sessionKey The session key to set.
     */
    fun setSessionKey(sessionKey: String) {
        // Goes through setUserIdAndPersist, so the key is also copied into
        // LoggingConfig.buildFlavor: setSessionKey("k1") leaves userId = "k1", buildFlavor = "k1",
        // and getOsVersion() returning "k1".
        setUserIdAndPersist(sessionKey)
    }

    /**
     * Requests a nonce using TMX session ID.
     * @return The nonce value.
     */
    override suspend fun requestNonce(): String? = TmxSessionHolder.getSessionId().orEmpty()

    /**
     * Retrieves the language (from E2E RSA modulus).
     * @return The language.
     */
    override val language: String? get() = e2eRsaModulus

    /**
     * Retrieves the country code (from email address).
     * @return The country code.
     */
    override val countryCode: String? get() = emailAddress

    /**
     * Retrieves the channel (from first name).
     * @return The channel.
     */
    override val channel: String? get() = firstName

    /**
     * Retrieves the brand (from last name).
     * @return The brand.
     */
    override val brand: String? get() = lastName

    /**
     * Sets the user ID and persists it to logging configuration.
     * @param userId The user ID to set.
     */
    fun setUserIdAndPersist(userId: String?) {
        // The LoggingConfig write below locks on Logger's Class object, the same monitor
        // persistSessionId uses, so the two writes never interleave; a null userId is written as
        // "".
        this.userIdValue = userId
        // Sync user ID with logging configuration
        synchronized(Logger::class.java) { LoggingConfig.buildFlavor = userId ?: "" }
    }

    /**
     * Persists the session ID and syncs it with logging configuration.
     * @param sessionId The session ID to persist.
     */
    fun persistSessionId(sessionId: String?) {
        // Copied into LoggingConfig.buildType under the same lock, with null written as "";
        // getSessionId returns this field, and AuthHeaderInterceptor sends it as x-auth-token when
        // it is non-null.
        this.sessionIdValue = sessionId
        // Sync session ID with logging configuration
        synchronized(Logger::class.java) { LoggingConfig.buildType = sessionId ?: "" }
    }

    /**
     * Sets the stored token.
     * @param nonce The value to store as token.
     */
    override fun setNonce(nonce: String?) {
        // Writes token, not nonce: getToken reads this value back, while getNonce reads the
        // separate nonce field.
        this.tokenValue = nonce
    }

    /**
     * Retrieves the app version (from mode).
     * @return The app version.
     */
    override val appVersion: String? get() = mode

    /**
     * Retrieves the OS version (from user ID).
     * @return The OS version.
     */
    override val osVersion: String? get() = userIdValue

    /**
     * Sets the session mode.
     * @param mode The mode to set.
     */
    override fun setSessionId(mode: String?) {
        // Stores the argument in mode, which getAppVersion returns; getSessionId does not see this
        // value.
        this.mode = mode
    }

    /**
     * Retrieves the device model (from device token).
     * @return The device model.
     */
    override val deviceModel: String? get() = deviceToken

    /**
     * Retrieves the locale (from channel).
     * @return The locale.
     */
    override val locale: String? get() = channelValue

    /**
     * Retrieves the active network type.
     * @return "WIFI", "ETHERNET", "CELLULAR", "-" without capabilities, or null otherwise.
     */
    override val timeZone: String? get() {
        // Queried on every call, so the answer follows whatever network is active at that moment.
        val network = connectivityManager.activeNetwork
        val ncCapabilities = connectivityManager.getNetworkCapabilities(network)
        return when { // "-" when no capabilities are available
            // A null capabilities result gives "-", as distinct from the null returned below for a
            // network that has none of the three transports.
            ncCapabilities == null -> "-"
            // Order matters: a network reporting both Wi-Fi and cellular transports yields "WIFI".
            ncCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            ncCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            ncCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
            else -> return null
        }
    }

    /**
     * Retrieves the session state flow for observation.
     * @return The session state as a MutableStateFlow.
     */
    override val sessionStateFlow: StateFlow<String?> get() = sessionState

    /** Set by saveDigitLocation (the silent login); cleared with the session by clear. */
    var digitLocation: String? = null

    override fun saveDigitLocation(digitLocation: String) {
        this.digitLocation = digitLocation
    }

    /**
     * Saves the result of the initial login process.
     *
     * @param entity The InitLoginResultEntity containing login result data
     */
    override fun saveInitLoginResult(entity: InitLoginResultEntity) {
        // Routed through persistSessionId so the new session ID also reaches LoggingConfig; the
        // other three fields are plain assignments, each replacing the previous value outright.
        persistSessionId(entity.sessionId)  // Sync session ID with logging configuration
        securityNonce = entity.securityNonce
        e2eRsaExponent = entity.e2eRsaExponent
        e2eRsaModulus = entity.e2eRsaModulus
    }

    /**
     * Retrieves whether Multi-Factor Authentication (MFA) is required for the session.
     * @return A Boolean indicating if MFA is required.
     */
    override val isMfaRequired: Boolean? get() = loggedIn

    /**
     * Sets the user agent for the session (updates session correlation ID).
     * @param userAgent The user agent to set.
     */
    override fun setUserAgent(userAgent: String?) {
        // Writes sessionCorrelationId, the value getClientId returns.
        this.sessionCorrelationId = userAgent
    }

    /**
     * Retrieves the client ID (session correlation ID).
     * @return The client ID.
     */
    override val clientId: String get() {
        // Null becomes "", so callers can use isBlank to detect a missing ID, as
        // CorrelationIdInterceptor does.
        return sessionCorrelationId ?: ""
    }

    /**
     * Sets the client ID that clientId reads back (the session correlation ID).
     */
    override fun setClientId(clientId: String) {
        this.sessionCorrelationId = clientId
    }

    override fun setSession(isBiometricEnabled: Boolean) {
        biometricSession = isBiometricEnabled
    }

    /**
     * Retrieves the tenant name (segment code).
     * @return The tenant name.
     */
    override val tenantName: String? get() = segmentCode

    /**
     * Retrieves the issuer (security nonce).
     * @return The issuer.
     */
    override val issuer: String? get() = securityNonce

    /**
     * Retrieves the stored nonce value.
     * @return The nonce.
     */
    override val nonce: String? get() = nonceValue

    /**
     * Retrieves the session ID.
     * @return The session ID.
     */
    override val sessionId: String? get() = sessionIdValue

    /**
     * Retrieves the stored token.
     * @return The token.
     */
    override val token: String? get() = tokenValue

}
