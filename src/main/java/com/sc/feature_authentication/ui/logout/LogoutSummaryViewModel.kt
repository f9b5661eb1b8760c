/*
 * Drives the logout summary screen. It ends the session through an injected logout use case and
 * publishes the outcome in logoutState, builds a check-digit code from the profile id, and loads a
 * refer-now link into referNowUrl. Every collaborator is resolved lazily from Koin on first use.
 * Both logout and the refer-now load run in viewModelScope, so they stop when the view model is
 * cleared. endSession is the synchronous path that goes straight to the login screen.
 */
package com.sc.feature_authentication.ui.logout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sso.repository.CipRepository
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.VisitorID
import com.sc.core_authentication.authProviders.bsoi.domain.usecases.BSOILogoutUseCase
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.ActivityProvider
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import app.investment2.ZalroViaRepository
import app.localization.AppConfig2
import consent.entity.PreferenceState
import eqwhbtf.an_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.feature.onboarding.MgmUdpConfigHolder
import app.belrazo.bridge.BelrazoManager
import app.belrazo.bridge.NoOpCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.PlaybackController
import profile.IcmProfileIdManager
import app.builder.text2.MgmLogoutState
import com.sc.core_config.domain.entities.MgmLogoutEntity
import app.session2.SessionManager
import app.ui.callbacks.WealthNavigator

open class LogoutSummaryViewModel : ViewModel(), KoinComponent {


    private val logoutUseCase by inject<BSOILogoutUseCase>()
    private val sessionStore by inject<SessionManager>()
    private val navigationActions by inject<AuthenticationInnerNavigationActions>()


    /**
     * Starts as Skipped until logout reports. Success carries the use case response, and Dismissed
     * means the use case returned null.
     */
    internal val logoutState = MutableStateFlow<NpsSurveyEvent>(NpsSurveyEvent.Skipped)

    private val postLogoutSync by inject<ZalroViaRepository>()
    private val dataCleaner by inject<CipRepository>()
    private val eventBus by inject<BelrazoManager>()
    val messenger by inject<WealthNavigator>()
    val identifierProvider by inject<IcmProfileIdManager>()
    val authRepository by inject<AppConfig2>()
    val loadingIndicator by inject<PlaybackController>()
    val analyticsTracker by inject<ActivityProvider>()
    private val referNowSource by inject<MgmUdpConfigHolder>()

    private var loggingOut = false
    /**
     * Stays null until the redirect flow emits a Loaded state.
     */
    val referNowUrl = MutableStateFlow<MgmLogoutEntity?>(null)

    // Prefixes the last seven digits of the profile id with a letter derived from their sum.
    internal fun generateCheckDigitCode(): String {
        val id = identifierProvider.getSessionId()
        val digitId = id.takeLast(7)
        // Every kept character must be a digit, or toInt throws. Ids shorter than seven characters
        // are used whole.
        val sum = digitId.map { it.toString().toInt() }.sumOf { it }
        val checkDigit: Char =
            when (val remainder = 10 - sum % 10) {
                1 -> 'A'
                2 -> 'B'
                3 -> 'C'
                4 -> 'D'
                5 -> 'E'
                6 -> 'F'
                7 -> 'G'
                8 -> 'H'
                9 -> 'J'
                10 -> 'K'
                else -> throw IllegalAccessException(an_2.a(28218) + remainder)
            }
        return "$checkDigit$digitId"
    }

    /**
     * Refreshes the session and unmutes playback before navigating, and signals expiry only after
     * navigation to login has been requested.
     */
    fun endSession() {
        sessionStore.refreshSession()
        loadingIndicator.setMuted(false)
        navigationActions.goToLogin()
        sessionStore.onSessionExpired()
    }

    open fun showMessage(message: String?) {
        messenger.openWithTitle(message, an_2.a(28219))
    }

    fun loadMgmReferNowFromUDP() {
        viewModelScope.launch {
            // The app language is AppConfig2's versionName (as everywhere the language is read).
            val openAppKey = referNowSource.configService.versionName
            // Language.EN.name.lowercase() yields "en", so any other stored language picks the
            // other primary URL.
            val urlType = if (openAppKey == Language.EN.name.lowercase())
                referNowSource.configService.primaryUrl.udpPrimaryUrlEn
            else
                referNowSource.configService.primaryUrl.udpPrimaryUrlOther

            // Only Loaded emissions update referNowUrl, and other states are ignored. Collection
            // runs until the flow completes or the scope is cancelled.
            referNowSource.mgmUdpRepository.getMgmRedirectLink(urlType)
                .collect { event ->
                    when (event) {
                        is MgmLogoutState.Loaded -> referNowUrl.value = event.mgmLogoutEntity
                        else -> {}
                    }
                }
        }
    }

    /**
     * The screen calls it without an identifier type: the Adobe sync then uses the analytics
     * tracking id, as LoginViewModel's LOGGED_OUT sync does.
     */
    fun logout(identifierType: String? = authRepository.analyticsConfig?.trackingId) {
        // A second call, such as from a recreated screen, finds the logout already started.
        if (loggingOut) return
        loggingOut = true
        viewModelScope.launch {
            val response = logoutUseCase.logout()
            // The identifier is synced as logged out only when the use case returned a response.
            if (response != null) {
                logoutState.value = NpsSurveyEvent.Success(response)
                Identity.syncIdentifier(
                    identifierType,
                    identifierProvider.getSessionId(),
                    VisitorID.AuthenticationState.LOGGED_OUT
                )
            } else {
                logoutState.value = NpsSurveyEvent.Dismissed
            }
            // These cleanup steps run whether or not logout succeeded, always after logoutState
            // has been set.
            postLogoutSync.onLogout()
            dataCleaner.reset()
            eventBus.login(PreferenceState.Loaded, NoOpCallback())
            sessionStore.refreshSession()
            loadingIndicator.setMuted(false)
        }
    }
}
