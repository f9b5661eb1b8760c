/*
 * Routes the authentication feature to its destinations. Each method hands a lambda to the
 * NavigationDispatcher, and that lambda navigates the NavController it receives to a deep-link
 * URI, a deep-link action or a web-view action. Targets are built inside the lambda, so the
 * controller is touched only when the dispatcher runs it. goToPostLogin also registers a route
 * listener on the DeepLinkRouter, so its navigation happens only when that router reports either a
 * resolved URI or none.
 */
package com.sc.feature_authentication.navigation

import android.content.Context
import android.net.Uri
import androidx.navigation.NavController
import app.deeplink4.OnboardingDeepLink
import app.deeplink4.WaitingRoomDeepLink
import app.deeplink5.UnifiedOnboardingDeeplink
import app.login.args.LoginFragmentToWebViewAction
import app.navigation.NavigationDispatcher
import auth.AuthProvider
import app.shell.DeepLinkRouter
import com.sc.core_model.enum_.UOBEntryPoint
import com.sc.core_utils.ActivityProvider
import crypto.StringLookup

/**
 * Passes the same context, dispatcher and activity provider up to AuthenticationRouterImpl. The
 * context is public so that GoToOtpValidationNavigation can build nav actions from it.
 */
class AuthenticationInnerNavigationActions(val context: Context,
                                      private val navigator: NavigationDispatcher,
                                      private val loginNavigator: DeepLinkRouter,
                                      val activityProvider: ActivityProvider,
                                      private val authProvider: AuthProvider
) : AuthenticationRouterImpl(context, navigator, activityProvider) {
    fun goToGooglePayLinkFragment(gspAssociationId: String?, gspAuthenticationRequest: String) {
        navigator.dispatch { controller: NavController ->
            val path = StringLookup.get(18901) + gspAssociationId + StringLookup.get(18902) + gspAuthenticationRequest
            val prefix = StringLookup.get(18904)
            // The prefix is applied only when it is missing, so a path that already starts with it
            // is never prefixed twice.
            val linkUrl = if (!path.startsWith(prefix)) prefix + path else path
            val linkUri = Uri.parse(linkUrl)
            controller.navigate(linkUri)
        }
    }

    fun goToOtpValidation() {
        navigator.dispatch(GoToOtpValidationNavigation(this))
    }

    fun goToOnBoardingScreen(type: String) {
        navigator.dispatch { controller: NavController ->
            controller.navigate(OnboardingDeepLink(type).toRequest(context))
        }
    }

    fun goToPostLogin(landingUrl: String) {
        // A null or empty landing URL returns before dispatching, so no route listener is
        // registered.
        if (landingUrl.isNullOrEmpty()) {
            return
        }
        navigator.dispatch { controller: NavController ->
            // A resolved route goes to the given handler or is opened directly; without one the landing URL is opened
            loginNavigator.setRouteListener { uri: Uri?, deeplinkNotFound: ((Uri) -> Unit)? ->
                if (uri != null) {
                    // The safe call gives null only when no handler was passed, and that null is
                    // what selects direct navigation below.
                    val isCalled: Unit? = deeplinkNotFound?.invoke(uri)
                    if (isCalled == null) {
                        controller.navigate(uri)
                    }
                } else {
                    val prefix = StringLookup.get(40744)
                    // This uses the same prefix-if-missing rule as the Google Pay link, but with a
                    // different lookup entry.
                    val target = if (!landingUrl.startsWith(prefix)) prefix + landingUrl else landingUrl
                    controller.navigate(Uri.parse(target))
                }
            }
        }
    }

    fun goToProductCatalogue() {
        navigator.dispatch { controller: NavController ->
            controller.navigate(
                LoginFragmentToWebViewAction(
                    StringLookup.get(30363)
                )
            )
        }
    }

    fun goToTrackAndTrace() {
        navigator.dispatch { controller: NavController ->
            controller.navigate(
                LoginFragmentToWebViewAction(
                    StringLookup.get(25368)
                )
            )
        }
    }

    /**
     * Opens the locked-account page (BSOIManagerImpl: a 303 on LOGIN) in the login web view, as the
     * product catalogue and track-and-trace pages are opened.
     */
    fun navigateToAccountTemporarilyLockedScreen(url: String) {
        navigator.dispatch { controller: NavController ->
            controller.navigate(
                LoginFragmentToWebViewAction(url)
            )
        }
    }

    fun popBackStack() {
        navigator.dispatch { controller: NavController -> controller.popBackStack() }
    }

    fun goToWaitingRoom() {
        navigator.dispatch { controller: NavController ->
            controller.navigate(WaitingRoomDeepLink.instance.toRequest(context))
        }
    }

    /**
     * Every parameter except url has a default. Most share one lookup entry, lang and channel each
     * have their own, and entry defaults to the UOB constant's name.
     */
    fun goToUnifiedOnBoardingWebView(
        url: String, uwxReference: String = StringLookup.get(23238),
        expireIn: String = StringLookup.get(23238), refreshTime: String = StringLookup.get(23238),
        lang: String = StringLookup.get(23239), country: String = StringLookup.get(23238),
        channel: String = StringLookup.get(23240),
        entry: String = UOBEntryPoint.UOB.name
    ) {
        navigator.dispatch { controller: NavController ->
            controller.navigate(UnifiedOnboardingDeeplink(url, uwxReference, expireIn, refreshTime, lang, country, channel, entry).toRequest(context))
        }
    }

    companion object
}
