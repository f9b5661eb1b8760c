/*
 * Keeps one authenticated session as a mutable CSLSessionDetail alongside StateFlows for the
 * access and refresh tokens, a pre-login token pair, a boolean flag and two URL strings. Header
 * updates (addListener) and map updates (setExtras) both go through setLabel and setScreenName,
 * which write the flow and the session object together and then recompute stLogin. pause drops the
 * session and the main token flows, while refresh clears only the pre-login pair. The interface
 * getters expose these flows under different names: getEventFlow returns the access token flow and
 * getPageState returns the refresh token flow.
 */
package app.auth.session

import app.common.AppInfoProvider
import app.session3.AuthManager
import com.sc.core_logger.Logger
import com.sc.core_model.entities.csl.CSLSessionDetail
import okhttp3.Headers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CslSessionManager(
    private val buildConfigUtils: AppInfoProvider,
    private val configService: app.localization.AppConfig2,
) : AuthManager {
    /**
     * Null until the first token write. Getters then fall back to "" or false, and setLabel or
     * setScreenName create the session with empty fields.
     */
    private var currentUser: CSLSessionDetail? = null
    private val accessTokenFlow = MutableStateFlow("")
    private val refreshTokenFlow = MutableStateFlow("")
    private val pendingMessageFlow = MutableStateFlow<String?>(null)
    /**
     * Written only through setOffline. isOffline reports stLogin rather than this flow.
     */
    private val bcpModeFlow = MutableStateFlow(false)
    /**
     * Recomputed after every token write and on onResume, but being a public var it can also be
     * set from outside.
     */
    var stLogin = false

    /**
     * Set by setPostLoginStarted and read back by isMobileKeySetupSkipped.
     */
    private var postLoginStarted = false

    override fun setPostLoginStarted(started: Boolean) {
        postLoginStarted = started
    }

    override fun isMobileKeySetupSkipped(): Boolean = postLoginStarted

    private val preLoginAccessTokenFlow = MutableStateFlow("")
    private val preLoginRefreshTokenFlow = MutableStateFlow("")

    private val stacyUrlFlow = MutableStateFlow("")
    private val loginStacyUrlFlow = MutableStateFlow("")

    override val pageState: StateFlow<String> get() = refreshTokenFlow

    override val eventFlow: StateFlow<String> get() = accessTokenFlow

    override val resultFlow: StateFlow<String> get() = preLoginAccessTokenFlow

    override val navigationState: StateFlow<String> get() = preLoginRefreshTokenFlow

    override val statusFlow: StateFlow<Boolean?> get() = bcpModeFlow

    /**
     * Reads bcpMode from the session object, so a value set by addListener shows here without
     * bcpModeFlow changing.
     */
    override fun isInForeground(): Boolean = currentUser?.bcpMode ?: false

    override val subtitle: String get() = stacyUrlFlow.value

    // Returns the pending value once and clears it.
    override val currentRoute: String? get() = pendingMessageFlow.value?.also {
        pendingMessageFlow.value = null
    }

    /**
     * Unlike pause, the logged-in session and the main token flows are left untouched.
     */
    override fun refresh() {
        preLoginAccessTokenFlow.value = ""
        preLoginRefreshTokenFlow.value = ""
    }

    /**
     * Acts only when the CSL-ACCESS-TOKEN lookup is non-null. With a session, each header present
     * replaces its field and absent ones keep the old value. Without one, absent fields default to
     * "" or false. The bcpMode field takes true only for the text "true" in any letter case, so
     * "TRUE" gives true and "yes" gives false.
     */
    override fun addListener(headers: Headers) {
        Logger.debug("CSLSessionManager==>set csl session use header")
        headers.get("CSL-ACCESS-TOKEN")?.let { accessToken ->
            currentUser = currentUser?.let { session ->
                CSLSessionDetail(
                    accessToken = headers.get("CSL-ACCESS-TOKEN") ?: session.accessToken,
                    refreshToken = headers.get("CSL-REFRESH-TOKEN") ?: session.refreshToken,
                    bcpMode = headers.get("CSL-BCP-MODE")?.toBoolean() ?: session.bcpMode,
                    twoFaType = headers.get("CSL-TWOFA-TYPE") ?: session.twoFaType,
                    preferredLogin = headers.get("CSL-PREFERRED-LOGIN") ?: session.preferredLogin
                )
            } ?: CSLSessionDetail(
                accessToken = headers.get("CSL-ACCESS-TOKEN") ?: "",
                refreshToken = headers.get("CSL-REFRESH-TOKEN") ?: "",
                bcpMode = headers.get("CSL-BCP-MODE")?.toBoolean() ?: false,
                twoFaType = headers.get("CSL-TWOFA-TYPE") ?: "",
                preferredLogin = headers.get("CSL-PREFERRED-LOGIN") ?: ""
            )
            // Pushes the values to the observable flows. Each of these calls runs updateStLogin,
            // so stLogin is recomputed from the merged preferredLogin.
            setLabel(accessToken)
            setScreenName(currentUser?.refreshToken ?: "")
            updateStLogin()
        }
    }

    /**
     * Also forces bcpModeFlow to false. The pre-login and URL flows keep their values.
     */
    override fun pause() {
        currentUser = null
        refreshTokenFlow.value = ""
        accessTokenFlow.value = ""
        setOffline(false)
    }

    fun updateStLogin() {
        // "ST1" gives true. "st1" gives false because the match is case-sensitive, and no session
        // gives "" and so false.
        stLogin = statusText.startsWith("ST")
    }


    override fun onResume() {
        updateStLogin()
    }

    override val isAuthenticated: Boolean get() {
        // True only with a session whose access token has a non-whitespace character, so "  "
        // counts as unauthenticated.
        return !(currentUser?.accessToken?.isBlank() ?: true)
    }

    override fun setOffline(isOffline: Boolean) {
        bcpModeFlow.value = isOffline
    }

    override val isOffline get() = stLogin

    override val sourceName get() = currentUser?.twoFaType ?: ""

    override val path: String get() {
        Logger.debug("CSLSessionManager==>get access token")
        return currentUser?.accessToken ?: ""
    }

    override val payload: String get() {
        Logger.debug("CSLSession==>getPreLoginRefreshToken")
        return preLoginRefreshTokenFlow.value
    }

    /**
     * The flow is written first. An existing session is changed in place, so every holder of that
     * object sees the new token.
     */
    override fun setLabel(accessToken: String) {
        Logger.debug("CSLSessionManager==>set new access token")
        accessTokenFlow.value = accessToken
        currentUser?.let { it.accessToken = accessToken }
            ?: run {
                currentUser = CSLSessionDetail(
                    accessToken = accessToken,
                    refreshToken = "",
                    bcpMode = false,
                    twoFaType = "",
                    preferredLogin = ""
                )
            }
        updateStLogin()
    }

    override val statusText: String get() {
        return  currentUser?.preferredLogin ?: ""
    }

    override val deviceName: String get() {
        Logger.debug("CSLSessionManager==>get refresh token")
        return currentUser?.refreshToken ?: ""
    }

    /**
     * Mirrors setLabel for the refresh token and creates a session holding only the refresh token
     * when none exists.
     */
    override fun setScreenName(refreshToken: String) {
        Logger.debug("CSLSessionManager==>set new refresh token")
        refreshTokenFlow.value = refreshToken
        currentUser?.let { it.refreshToken = refreshToken }
            ?: run {
                currentUser = CSLSessionDetail(
                    accessToken = "",
                    refreshToken = refreshToken,
                    bcpMode = false,
                    twoFaType = "",
                    preferredLogin = ""
                )
            }
        updateStLogin()
    }

    override fun setTitle(stacyUrl: String) {
        stacyUrlFlow.value = stacyUrl
    }

    override fun setSource(refreshToken: String) {
        Logger.debug("CSLSession==>setPreLoginRefreshToken")
        preLoginRefreshTokenFlow.value = refreshToken
    }

    override fun setReferrer(stacyUrl: String) {
        loginStacyUrlFlow.value = stacyUrl
    }

    override fun setCampaign(accessToken: String) {
        Logger.debug("CSLSession==>setPreLoginAccessToken")
        preLoginAccessTokenFlow.value = accessToken
    }

    override val url: String get() {
        Logger.debug("CSLSession==>getPreLoginAccessToken")
        return preLoginAccessTokenFlow.value
    }

    override val errorMessage: String get() = loginStacyUrlFlow.value

    /**
     * Missing or null-valued keys are skipped, and values pass through toString, so a numeric 42
     * stored under access_token becomes "42". expires_in is stored only when a session exists and
     * must be an Int for the cast.
     */
    override fun setExtras(map: Map<String, Any>) {
        Logger.debug("CSLSession==>refresh token")
        if (map["access_token"] != null) {
            setLabel(map["access_token"].toString())
        }
        if (map["refresh_token"] != null) {
            setScreenName(map["refresh_token"].toString())
        }
        if (map["expires_in"] != null) {
            currentUser?.expiresIn = map["expires_in"] as Int
        }
    }

    /**
     * Falls back to 600 when the chain yields null, for example when there is no session.
     */
    override val retryCount get() = currentUser?.expiresIn ?: 600

    /**
     * Does not touch currentUser. The access header goes to the pre-login access flow, but the
     * refresh header goes to the main refreshTokenFlow.
     */
    override fun removeListener(headers: Headers) {
        headers.get("CSL-ACCESS-TOKEN")?.let {
            Logger.debug("CSLSession==>setPreLoginAccessToken")
            preLoginAccessTokenFlow.value = headers.get("CSL-ACCESS-TOKEN") ?: ""
        }
        headers.get("CSL-REFRESH-TOKEN")?.let {
            Logger.debug("CSLSession==>==>setPreLoginAccessToken==>setRefreshToken")
            refreshTokenFlow.value = headers.get("CSL-REFRESH-TOKEN") ?: ""
        }
    }
}
