/*
 * Keeps two token state flows in step with the auth manager and routes incoming deep links to
 * navigation callbacks. At construction, two coroutines each pair two auth manager flows with
 * combine and write the latest pair into primaryTokenState or secondaryTokenState. Observers see a
 * new value whenever either source emits, once both have emitted at least once. handleDeeplink
 * screens a Uri with KeywordMatcher, then branches on query parameters: a logout value, an action
 * value matched against looked-up strings, a widget parameter, or a check of the authority. Most
 * branches open the profile screen before a more specific destination. isWebUri limits the
 * external browser launch to http or https links with a host.
 */
package com.sc.feature_webview.ui.home

import android.content.Intent
import android.net.InetAddresses
import android.net.Uri
import android.os.Build
import android.util.Patterns

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.auth.state.PreLoginTokenState
import app.auth.state.TokenState
import app.analytics.AnalyticsLogger
import app.i18n.Translator
import app.session2.SessionManager
import app.session3.AuthManager
import app.ui.callbacks.PaymentActions
import app.ui.callbacks.WealthNavigator

import com.sc.connectivity.constants.HkIADSOpenBankingWebViewDestinationEnum
import com.sc.core_logger.Logger
import com.sc.core_model.enum_.SSOSystem
import com.sc.core_utils.ActivityProvider
import com.sc.feature_webview.deeplink.WebViewDeeplinkNavigator

import crypto.StringLookup

import io.ktor.http.encodeURLParameter

import keyword.KeywordMatcher

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import okio.ByteString.Companion.decodeBase64

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class BridgeViewModel(
    private val bridgeNavigator: PaymentActions,
    private val screen: WealthNavigator,
    private val tokenRepository: AuthManager,
    private val analytics: AnalyticsLogger,
    private val authSession: SessionManager,
    private val deeplinkNavigator: WebViewDeeplinkNavigator
) : ViewModel(), KoinComponent {
    private val activityProvider by inject<ActivityProvider>()
    private val stringResources by inject<Translator>()
    /**
     * Public and mutable, but the collector started in init replaces its value on every combined
     * emission.
     */
    val primaryTokenState = MutableStateFlow(TokenState())
    val secondaryTokenState = MutableStateFlow(PreLoginTokenState())
    /**
     * Starts from a looked-up string; nothing in this class writes to it afterwards.
     */
    val lastUrl = MutableStateFlow(StringLookup.get(16156))

    /**
     * Read once at construction, so later changes in the auth manager are not reflected here.
     */
    val isOpenBankingEnabled = tokenRepository.isInForeground()

    init {
        // Runs until viewModelScope is cancelled; each collected pair becomes a fresh TokenState
        // rather than a mutation of the old one.
        viewModelScope.launch {
            tokenRepository.eventFlow
                .combine(tokenRepository.pageState) { success, loading ->
                    success to loading
                }
                .collect { (success, loading) ->
                    primaryTokenState.value = TokenState(
                        accessToken = success,
                        refreshToken = loading
                    )
                }
        }
        // Both combined values are cast to String before building PreLoginTokenState.
        viewModelScope.launch {
            tokenRepository.resultFlow
                .combine(tokenRepository.navigationState) { success, loading ->
                    success to loading
                }
                .collect { (success, loading) ->
                    secondaryTokenState.value = PreLoginTokenState(
                        preLoginAccessToken = success as String,
                        preLoginRefreshToken = loading as String
                    )
                }
        }
    }

    /**
     * Returns true only when the string form of uri contains no keyword. Every path into the
     * keyword branch returns false, whether or not it navigates. A null uri becomes the text
     * "null" before matching, and the later safe calls then yield null.
     */
    fun handleDeeplink(uri: Uri?): Boolean {
        if (KeywordMatcher.containsAnyKeyword(uri.toString())) {
            val key = uri?.getQueryParameter(
                StringLookup.get(16157)
            )
            // The comparison ignores case, so any casing of the expected value triggers logout.
            if (key.equals(StringLookup.get(16158), ignoreCase = true)){
                analytics.logCustomEvent(
                    StringLookup.get(16159),
                    mapOf(StringLookup.get(16157) to StringLookup.get(16158))
                )
                // Logs out and returns at once, so no action, widget or authority handling runs
                // for this link.
                authSession.logout()
                return false
            }
            val action = uri?.getQueryParameter(
                StringLookup.get(16160)
            )
            // A non-empty action takes priority over the widget parameter and the authority check.
            if (!action.isNullOrEmpty()) {
                // Reads the same parameter again so that its value can be logged under a different
                // looked-up key.
                uri?.getQueryParameter(
                    StringLookup.get(16160)
                )?.let { actionValue: String ->
                    analytics.logCustomEvent(
                        StringLookup.get(16162),
                        mapOf(StringLookup.get(16161) to actionValue)
                    )
                }
                // Exact matches are tried first. Only unmatched actions reach the prefix tests in
                // the else branch.
                when (action) {
                    StringLookup.get(16163) -> {
                        screen.openProfile()
                    }

                    StringLookup.get(16164) -> {
                        bridgeNavigator.clear()
                    }

                    StringLookup.get(16165) -> {

                        screen.openProfile()
                        // The whole uri text, not just the action, is searched case-insensitively
                        // to decide whether the home screen is also opened.
                        if (uri.toString().contains(
                                StringLookup.get(16167), ignoreCase = true
                            )
                        ) {
                            screen.navigateToHome()
                        }
                    }

                    StringLookup.get(16168) -> {
                        screen.openProfile()
                        screen.openOpenBankingWebView(HkIADSOpenBankingWebViewDestinationEnum.INTRODUCTION, StringLookup.get(16169))
                    }

                    StringLookup.get(16170) -> {
                        screen.openProfile()
                        screen.openSecurity()
                    }

                    else -> {
                        // The prefix tests run in order, so an action matching the first prefix
                        // never reaches the base64 branch.
                        if (action.startsWith(StringLookup.get(16171))) {
                            screen.openProfile()
                            val redirectUrl = runCatching {
                                // substringAfter returns its second argument when the delimiter is
                                // missing. For example, an action without the first delimiter
                                // keeps the full action as redirectPart.
                                val redirectPart =
                                    action.substringAfter(StringLookup.get(16173), action)
                                // encodeURLParameter(false) percent-encodes spaces instead of
                                // using '+', so "a b" becomes "a%20b".
                                redirectPart.substringAfter(StringLookup.get(16172), redirectPart).encodeURLParameter(false) // Extract the redirect URL
                            }.getOrDefault(StringLookup.get(16169))
                            screen.openOpenBankingWebView(HkIADSOpenBankingWebViewDestinationEnum.THANKS, redirectUrl)
                        } else if (action.startsWith(StringLookup.get(16174))) {
                            screen.openProfile()
                            val redirectUrl = runCatching {
                                val redirectPart = action.substringAfter(StringLookup.get(16173), action)
                                val encodedUrl = redirectPart.substringAfter(StringLookup.get(16172), redirectPart)
                                // decodeBase64 returns null for text that is not valid base64,
                                // which selects the fallback string. runCatching covers exceptions
                                // thrown while slicing or decoding.
                                encodedUrl.decodeBase64()?.utf8() ?: StringLookup.get(16169) // As the redirect URL is base64 encoded in str
                            }.getOrDefault(StringLookup.get(16169))
                            // If parsing throws, the error is logged and parsedUri is null, which
                            // skips both the funds screen and the browser launch.
                            val parsedUri = try {
                                Uri.parse(redirectUrl)
                            } catch (e: Throwable) {
                                Logger.info(
                                    "${StringLookup.get(16176)}$redirectUrl${StringLookup.get(16177)}${e.message}"
                                )
                                null
                            }
                            // The funds screen and the browser are opened only for http or https
                            // links that have a host. Any other redirect leaves the user on the
                            // profile screen.
                            parsedUri?.takeIf { isWebUri(it) }?.let { safeUri ->
                                screen.openFunds(stringResources.get(StringLookup.get(16178)))
                                // The intent carries the browsable category and NEW_TASK, with the
                                // already-checked uri as its data.
                                activityProvider.safeUseScope { _, activity ->
                                    activity.startActivity(
                                        Intent(StringLookup.get(3891))
                                            .addCategory(Intent.CATEGORY_BROWSABLE)
                                            .addFlags(
                                                Intent.FLAG_ACTIVITY_NEW_TASK
                                            )
                                            .setData(safeUri)
                                    )
                                }
                            }
                        } else if (action == StringLookup.get(16179)) {
                            screen.navigateToHome()
                        } else {
                            // This fixed action starts the RTOB SSO system with a two-entry map,
                            // one of whose values is the action string itself.
                            if (action == StringLookup.get(16180)) {
                                screen.openProfile()
                                screen.launchSsoSystem(
                                    SSOSystem.RTOB,
                                    mapOf(
                                        StringLookup.get(16181) to
                                                StringLookup.get(16182),
                                        StringLookup.get(16183) to
                                                StringLookup.get(16180)
                                    ),
                                    null,
                                    StringLookup.get(16169)
                                )
                            } else {
                                // Any other action opens the profile and hands the whole original
                                // uri, not just the action, to the deeplink navigator.
                                screen.openProfile()
                                uri?.let { deeplink ->
                                    deeplinkNavigator.navigateToDeeplink(deeplink)
                                }
                            }
                        }
                    }
                }
            } else {
                // Checked only when no action is present. Any non-empty value forwards the full
                // uri to the deeplink navigator.
                val showWidget = uri?.getQueryParameter(StringLookup.get(16184))
                if (!showWidget.isNullOrEmpty()) {
                    screen.openProfile()
                    uri?.let { deeplink ->
                        deeplinkNavigator.navigateToDeeplink(deeplink)
                    }
                } else {
                    val isValidIpv4Address =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            InetAddresses.isNumericAddress(uri?.authority.toString())
                        } else {
                            Patterns.IP_ADDRESS.matcher(uri?.authority.toString())
                                .matches()
                        }
                    // For a non-numeric authority, an event with no parameters is logged and the
                    // profile opens. A numeric authority causes no action, but the method still
                    // returns false.
                    if (!isValidIpv4Address) {
                        analytics.logCustomEvent(
                            StringLookup.get(16185),
                            mapOf()
                        )
                        screen.openProfile()
                    }
                }
            }
            return false
        }
        return true
    }

    private fun isWebUri(uri: Uri): Boolean {
        val scheme = uri.scheme ?: return false
        return (scheme.equals("https", ignoreCase = true) ||
                scheme.equals("http", ignoreCase = true)) &&
                !uri.host.isNullOrEmpty()
    }
}
