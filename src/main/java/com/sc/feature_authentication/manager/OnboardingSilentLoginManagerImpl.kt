/*
 * Performs a silent login with a transfer token and finishes authentication inside one background
 * coroutine. saveToken stores the token, calls the silent login API, parses the first result
 * element into digit-location, init-login and login data for loginRepository, stores a hashed
 * security string, resets caches and segment, then calls autoStepUp. autoStepUp hands
 * processAuthenticated to the PIN manager as its success callback; that method records the
 * authenticated state, restarts the logout timer, picks a landing deep link and navigates. A
 * loading overlay is shown on entry, and each failure path hides it and shows an error dialog or
 * Compose alert.
 */
package com.sc.feature_authentication.manager

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import app.session3.AuthManager
import app.session3.SessionStore
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.VisitorID
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_config.domain.entities.MenuConfiguration
import com.sc.core_logger.Logger
import com.sc.core_model.entities.InitLoginResultEntity
import com.sc.core_model.entities.LoginResultEntity
import com.sc.core_model.entities.SFMCRegistrationEntity
import com.sc.core_model.entities.convertProtonSegment
import com.sc.core_utils.ActivityProvider
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_authentication.data.payload.InitLogin
import com.sc.feature_authentication.data.payload.SilentLoginResponse
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import com.sc.feature_authentication.utils.autologout.AutoUtilsAction
import com.sc.feature_melvavo.uob.UobPinRegistrationManager
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.removeComposeContent
import com.sc.ui_components.compose.showComposeContent
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import app.localization.AppConfig2
import crypto2.AesKeystoreCipher
import crypto2.AesKeystoreCipher.Companion.decrypt
import crypto2.RsaCipher
import dialog.DialogConfig
import eqwhbtf.an_2
import app.i18n.Translator
import app.investment2.SpendAnalysisRepository
import app.investment2.UserRepository
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.mapper.SilentLoginMapper
import app.analytics.MessagingHandler
import app.network.response.ApiResult
import app.notify.CslStorageHolder
import app.feature.onboarding.OnBoardingPrefsHolder
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sessionidle.AnalyticsTracker
import profile.IcmProfileIdManager
import storage.SecureStorage
import tracking.EventTracker
import app.theme3.FontScaleController
import app.session2.SessionManager
import app.session4.MenuOrderComparator
import app.session4.SessionState
import app.shell.NotificationInboxManager
import app.shell.TokenStore
import java.util.Locale

/**
 * Every collaborator comes from Koin through inject(), which is lazy, so each dependency is
 * resolved on first use rather than when the object is constructed.
 */
@NoCoverageGenerated
class OnboardingSilentLoginManagerImpl : TokenStore, KoinComponent {
    /**
     * Supplies the activity that loading and error UI attach to; showLoading and hideLoading both
     * assert it is non-null.
     */
    internal val activityProvider: ActivityProvider by inject()
    private val authService: OnBoardingPrefsHolder by inject()
    private val uobPinRegistrationManager: UobPinRegistrationManager by inject()
    /**
     * Receives the digit location, init-login result, login result, security hash and
     * authenticated flag produced by the login flow.
     */
    private val loginRepository: SessionStore by inject()
    private val sessionStateManager: MessagingHandler by inject()
    internal val userSessionManager: SessionManager by inject()
    private val configProvider: NotificationInboxManager by inject()
    private val tokenStore: IcmProfileIdManager by inject()
    private val sfmcRegistrar: CslStorageHolder by inject()
    /**
     * Holds the transfer token before the API call and the session-active flag after
     * authentication.
     */
    private val sessionPreferences: AuthManager by inject()
    /**
     * Its timer is started once after the security hash is stored and again in
     * processAuthenticated after AutoUtilsAction is registered.
     */
    private val autoLogoutManager: AnalyticsTracker by inject()

    private val appConfigProvider: AppConfig2 by inject()

    private val navigationActions: AuthenticationInnerNavigationActions by inject()
    private val secureStorage: SecureStorage by inject()
    internal val dialogManager: DialogManager by inject()
    internal val stringResolver: Translator by inject()
    /**
     * Provides customerId and sessionId, used as the key for the saved login result; customerId is
     * also part of the security hash.
     */
    private val clientCredentials: SessionState by inject()
    private val sessionCleaner: EventTracker by inject()
    private val segmentTracker: FontScaleController by inject()
    private val userProfileManager: UserRepository by inject()
    private val cacheManager: SpendAnalysisRepository by inject()
    /**
     * Decrypts the pre-login key carried in the login result before userProfileManager saves it.
     */
    private val preLoginKeyEncoder: AesKeystoreCipher by inject()
    internal val analyticsTracker: AnalyticsTracker by inject()

    /**
     * Logs in silently with the given transfer token, then runs the auto step up.
     */
    override fun saveToken(transferToken: String) {
        // Runs on the calling thread before the coroutine starts, so an activity must be current
        // or the non-null assertion in showLoading throws before any work begins.
        showLoading()
        // The coroutine runs on the IO dispatcher in a new scope whose Job is not kept, so the
        // method returns at once and nothing here can cancel the flow.
        CoroutineScope(Dispatchers.IO).launch {
            // Key of the top-level object from which the login data, the init-login section and
            // the security-code section are all read.
            val dataKey = an_2.a(20053)
            Logger.debug(an_2.a(20055), *emptyArray())
            Logger.debug(an_2.a(20056), *emptyArray())
            // The token is stored before the request, and the silentLogin call itself receives
            // only an empty map.
            sessionPreferences.setLabel(transferToken)
            // 1. Silent Login
            val responseJsonApi = authService.onBoardingRepository.queryTransactions(emptyMap())

            // A non-success ApiResult ends the flow here; by this point only the transfer token
            // has been written.
            if (responseJsonApi !is ApiResult.SuccessResult<*>) {
                hideLoading()
                showGeneralErrorMessage()
                return@launch
            }

            // Declared outside the try so later steps can use it. The catch always returns, so the
            // value is definitely assigned after the block.
            val silentLoginResult: LoginResultEntity
            try {
                // Expects the success data to be a non-empty List whose first element is a Map. An
                // empty list, another type or a missing key throws and is handled by the catch
                // below.
                val responseDataObject = JSONObject((responseJsonApi.data as List<*>).first() as Map<*, *>)
                val data = responseDataObject.getJSONObject(dataKey).toString()
                // The init-login payload sits two levels inside the data object, while the whole
                // data object is what maps to SilentLoginResponse.
                val response = responseDataObject.getJSONObject(dataKey).getJSONObject(an_2.a(20058))
                    .getJSONObject(an_2.a(20059)).toString()
                val securityCodeKeys = responseDataObject.getJSONObject(dataKey).getJSONObject(an_2.a(20061))
                val gson = Gson()
                val loginEntitySuccess = gson.fromJson(data, SilentLoginResponse::class.java)

                val initLoginEntity = gson.fromJson(response, InitLogin::class.java)

                // The raw value is saved through toString, so a JSON number or string is stored as
                // text.
                val valueProtonDigitLocation = securityCodeKeys.get(an_2.a(20062))
                loginRepository.saveDigitLocation(valueProtonDigitLocation.toString())

                // securityParam is optional; when it is null, both RSA fields are passed as null.
                val initLogin = InitLoginResultEntity(
                    initLoginEntity.securityNonce, initLoginEntity.sessionId, initLoginEntity.securityParam?.e2eRsaExponent, initLoginEntity.securityParam?.e2eRsaModulus
                )

                // Writes happen in the order digit location, init-login result, login result. A
                // failure partway through leaves the earlier writes in place before the error is
                // shown.
                loginRepository.saveInitLoginResult(initLogin)
                silentLoginResult = SilentLoginMapper.toLoginResult(loginEntitySuccess)

                loginRepository.performLogin(
                    clientCredentials.customerId, clientCredentials.sessionId, silentLoginResult
                )
            } catch (e: Exception) {
                hideLoading()
                showGeneralErrorMessage()
                return@launch
            }

            // 2. Store the security hash
            try {
                // The country code is upper-cased with the default locale, whereas
                // buildSecurityHash upper-cases the customer id with Locale.ROOT.
                val appDigitLocation = appConfigProvider.buildNumber.uppercase()
                val securityHash = buildSecurityHash(clientCredentials.customerId, appDigitLocation, silentLoginResult)
                // Only the hash of the composed string is stored, never the string itself.
                loginRepository.setNonce(RsaCipher.hashSha256(securityHash))
                autoLogoutManager.start()
                userSessionManager.onLogin()

                // Session data, segment and both repository caches are reset after the new login
                // is recorded, so later reads start from this session.
                sessionCleaner.track()
                segmentTracker.setSegment(
                    convertProtonSegment(silentLoginResult.segmentType)
                )

                userProfileManager.markUserLoggedInBefore()
                cacheManager.clear()

                // Handle Pre-Login Key if it exists
                silentLoginResult.preLoginKey?.let { encryptedPreLoginKey ->
                    if (encryptedPreLoginKey.trim().isNotEmpty()) {
                        // Only a present, non-blank key is decrypted, and a null or
                        // whitespace-only key leaves any saved key untouched. A decrypt failure
                        // falls into the catch and stops the flow before the step up.
                        val decryptedPreLoginKey = preLoginKeyEncoder.decrypt(encryptedPreLoginKey)
                        userProfileManager.savePreLoginKey(decryptedPreLoginKey)
                    }
                }
            } catch (e: Exception) {
                hideLoading()
                showGeneralErrorMessage()
                return@launch
            }

            // 3. Do auto step up
            try {
                // autoStepUp catches exceptions from the PIN manager itself, so this catch only
                // sees failures that escape it, such as ones thrown while showing its error UI.
                autoStepUp()
                // Logged once autoStepUp returns. The callbacks given to the PIN manager decide
                // whether the user was authenticated or shown an error.
                Logger.debug(an_2.a(20064), *emptyArray())
            } catch (e: Exception) {
                hideLoading()
                showGeneralErrorMessage()
            }
        }
    }

    /**
     * Runs the UOB PIN auto step up. If it throws, hides the loading and shows an error.
     */
    private suspend fun autoStepUp() {
        // Success runs processAuthenticated and the failure callback shows the general error. Only
        // an exception thrown by the call itself reaches the catch, which shows a separate dialog.
        try {
            uobPinRegistrationManager.autoStepUp(
                AutoStepUpLaunchAction(this),
                AutoStepUpErrorHandler(this)
            )
        } catch (e: Exception) {
            // if error happen then show the popup.
            hideLoading()
            // With an activity, the alert is drawn as Compose content under a fixed tag and
            // removed on dismiss; without one, DialogManager shows an error dialog instead.
            val activity = activityProvider.currentActivity
            if (activity != null) {
                activity.showComposeContent(an_2.a(36289)) {
                    AlertDialog(
                        onDismissRequest = { activity.removeComposeContent(an_2.a(36289)) },
                        confirmButton = {},
                    )
                }
            } else {
                dialogManager.show(
                    DialogConfig(
                        title = stringResolver.get(an_2.a(36290)),
                        icon = ProtonIcons.Info,
                        dialogMode = DialogMode.Error,
                        btnList = listOf(stringResolver.get(an_2.a(36291))),
                        tag = an_2.a(36292),
                    )
                ) {}
            }
        }
    }

    /**
     * Joins country code, session id and upper-cased client id with one separator, then appends
     * the security code after a second separator. For example, country SG, session S1, client abc
     * and code 99 produce SG, sep, S1, sep, ABC, second sep, 99 in that order.
     */
    private fun buildSecurityHash(clientId: String, countryCode: String, credentials: LoginResultEntity): String {
        val sessionId = credentials.sessionId
        val clientIdUpper = clientId.uppercase(Locale.ROOT)
        val securityCode = credentials.securityCode
        val separator = an_2.a(36294)

        return countryCode + separator + sessionId + separator + clientIdUpper + an_2.a(36295) + securityCode
    }

    /**
     * Success callback of the PIN step up. It sets up messaging, registers the profile when one
     * exists, marks the user authenticated, restarts the logout timer, navigates to the landing
     * page and syncs the analytics identity.
     */
    internal suspend fun processAuthenticated() {
        sessionStateManager.updateSubscription(configProvider.isNotificationsEnabled)

        // An empty profile id skips the registration and does not stop the rest of the flow.
        val profileId = tokenStore.getSessionId()
        if (profileId.isNotEmpty()) {
            sfmcRegistrar.register(SFMCRegistrationEntity(an_2.a(36297) + profileId, profileId))
        }

        // Update the status of user authentication
        userSessionManager.setRememberMe(true)
        // The repository copies the flag back from userSessionManager rather than taking a
        // literal, so the two stay in agreement.
        loginRepository.setSession(userSessionManager.isBiometricEnabled())
        tokenStore.clear()
        sessionPreferences.setPostLoginStarted(true)
        autoLogoutManager.setAutoUtilsAction(AutoUtilsAction())

        autoLogoutManager.start()

        userSessionManager.startSession()
        // Get the landing page
        val externAppAssocDomains = appConfigProvider.menuItems
        // Fallback landing value, used when the menu configuration is null.
        var landingUrl = an_2.a(36299)
        if (externAppAssocDomains != null) {
            /**
             * Returns the deep link of the first enabled menu item that has one, after sorting and de-duplicating.
             */
            fun landingUrlDeepLink(associatedDomains: List<MenuConfiguration>): String {
                // Sorting runs before distinctBy, so among items that share a deep link only the
                // first in menu order survives. Items without a link collapse into one null-keyed
                // entry, which the length check rejects. For example, a disabled item A sorted
                // before an enabled item B with the same link leaves only A, so that link is never
                // chosen.
                return associatedDomains.asSequence()
                    .sortedWith(MenuOrderComparator<MenuConfiguration>())
                    .distinctBy { it.deepLink?.deepLinkUrl }
                    .firstOrNull { apps ->
                        apps.enabled && (apps.deepLink?.deepLinkUrl?.length ?: 0) > 0
                    }?.deepLink?.deepLinkUrl ?: an_2.a(36299)
            }

            landingUrl = landingUrlDeepLink(externAppAssocDomains)
        }

        // The post-login flag is set only after the authenticated state has been recorded in every
        // store above.
        userSessionManager.isLoggedIn = true

        navigationActions.goToPostLogin(landingUrl)
        // Removed only on a fully successful login; every error path returns earlier and keeps
        // this entry.
        secureStorage.remove(SecureStorageKeys.PEGA_ID.value)

        // A null analytics config passes a null environment to Identity.syncIdentifier.
        val analyticsConfig = appConfigProvider.analyticsConfig
        // Set the AA identities
        Identity.syncIdentifier(analyticsConfig?.environment, profileId, VisitorID.AuthenticationState.AUTHENTICATED)
    }

    /**
     * Adds a spinner as Compose content under its tag on the current activity; the non-null
     * assertion throws if no activity is current.
     */
    private fun showLoading() {
        val currentActivity = activityProvider.currentActivity!!
        currentActivity.showComposeContent(an_2.a(36304)) {
            CircularProgressIndicator()
        }
    }

    /**
     * The removal runs inside activityProvider.safeUseScope and removes content by tag from the
     * current activity.
     */
    internal fun hideLoading() {
        activityProvider.safeUseScope { _, _ ->
            activityProvider.currentActivity!!.removeComposeContent(
                an_2.a(30310)
            )
        }
    }

    /**
     * Has the same two branches as the failure dialog in autoStepUp but with its own tag and text
     * keys. The DialogManager callback ignores which button was pressed.
     */
    private fun showGeneralErrorMessage() {
        val activity = activityProvider.currentActivity
        if (activity != null) {
            activity.showComposeContent(an_2.a(36300)) {
                AlertDialog(
                    onDismissRequest = { activity.removeComposeContent(an_2.a(36300)) },
                    confirmButton = {},
                )
            }
        } else {
            dialogManager.show(
                DialogConfig(
                    title = stringResolver.get(an_2.a(36301)),
                    icon = ProtonIcons.Info,
                    dialogMode = DialogMode.Error,
                    btnList = listOf(stringResolver.get(an_2.a(36302))),
                    tag = an_2.a(36303),
                ), callback = { _: Int ->
                }
            )
        }
    }

    companion object
}
