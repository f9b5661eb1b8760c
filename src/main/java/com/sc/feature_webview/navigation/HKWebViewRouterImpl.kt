/*
 * Routes Hong Kong web view and wealth screens by turning each request into a deep link or route
 * URI and navigating through the NavController that NavigationDispatcher hands to each lambda.
 * Wealth insight banner URLs are parsed here, and their query values are normalized before they
 * become deeplink arguments. Notification, onboarding and SSO OAuth targets are Base64 encoded
 * before being placed in routes. Two of the web routes check connectivity first and show a
 * retrying error dialog when offline. Other routes post work to the current activity's UI thread,
 * and one waits for a logout callback.
 */
package com.sc.feature_webview.navigation

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.navigation.NavController
import app.ui.callbacks.AuthenticationRouter
import com.sc.analytics.EntryPointResolver
import com.sc.analytics.StandardAnalytics
import com.sc.connectivity.constants.HkIADSOpenBankingWebViewDestinationEnum
import com.sc.connectivity.router.enums.WealthRoutes
import com.sc.core_model.enum_.SSOSystem
import com.sc.core_utils.ActivityProvider
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import connectivity.ConnectivityChecker
import app.deeplink5.CustomTabLauncher
import app.deeplink5.HkOpenBankingDeeplink
import app.deeplink5.PelviTorDeeplink
import app.deeplink5.OpenBankingConsentDeeplink
import app.deeplink5.PortfolioDeeplink
import app.deeplink5.RtobSsoOauthDeeplink
import app.deeplink5.ServiceWebviewDeeplink
import app.deeplink5.SsoDeeplink
import app.deeplink5.SsoBriviLorDeeplink
import app.deeplink5.WealthNotificationDeeplink
import app.deeplink5.WealthReferralDeeplink
import app.deeplink5.WealthRouteDeeplink
import dialog.DialogConfig
import eqwhbtf.an_2
import app.i18n.Translator
import app.navigation.NavigationDispatcher
import app.session2.SessionManager
import webroute.RalWebRoute
import webroute.RtobOnboardingRoute
import routing.HKWebViewRouter

/**
 * Adds Hong Kong specific routes to WebViewRouterImpl and passes it the same context and
 * dispatcher. The nested action classes reach back into this instance for its navigator and
 * appContext.
 */
class HKWebViewRouterImpl(
    private val appContext: Context,
    navigator: NavigationDispatcher,
    private val activityProvider: ActivityProvider,
    private val sessionManager: SessionManager,
    private val connectivityChecker: ConnectivityChecker,
    private val dialogManager: DialogManager,
    private val configStore: Translator,
    private val authNavigator: AuthenticationRouter
) : WebViewRouterImpl(appContext, navigator), HKWebViewRouter {
    override fun goToWealthPlatformForPortfolioStrength(
        route: WealthRoutes,
        portfolioIdKey: String,
        portfolioId: String,
        triggeredFrom: String
    ) {
        // The portfolio identifiers and trigger source are forwarded unchanged. The URI is built
        // from the NavController's own context.
        navigator.dispatch { navController ->
            navController.navigate(
                PortfolioDeeplink(
                    route = route,
                    portfolioIdKey = portfolioIdKey,
                    portfolioId = portfolioId,
                    triggeredFrom = triggeredFrom
                ).buildUri(navController.context)
            )
        }
    }

    /**
     * Button ids -1 and 0 both ask the connectivity checker to refresh its state. Any other id
     * closes the dialog with no further action.
     */
    private fun showNetworkErrorDialog() {
        dialogManager.show(
            DialogConfig(
                title = configStore.get(an_2.a(3305)),
                content = configStore.get(an_2.a(3306)),
                icon = ProtonIcons.WifiX,
                dialogMode = DialogMode.Info,
                btnList = listOf(configStore.get(an_2.a(3307))),
                tag = an_2.a(3308),
                dialogLevel = DialogLevel.HIGH
            )
        ) { buttonId ->
            when (buttonId) {
                -1, 0 -> {
                    connectivityChecker.updateState()
                }
            }
        }
    }

    override fun popToWelcome() {
        // The NavController is not used here. Logout runs before the welcome pop, so the
        // authentication router acts after the session has already been cleared.
        navigator.dispatch{ navController ->
            sessionManager.logout()
            authNavigator.popToWelcome()
        }

    }

    override fun goToWealthInsightBannerPersonalizedInsightWebView(urlString: String) {
        val uri: Uri = Uri.parse(urlString)
        // Only an exact path match navigates. Any other path, including a null path, is ignored
        // silently with no fallback.
        if (uri.path == an_2.a(3311)) {
            navigator.dispatch { navController ->
                navController.navigate(
                    WealthNotificationDeeplink(
                        route = WealthRoutes.PERSONALISED_INSIGHTS,
                        notificationType = uri.getQueryParameter(an_2.a(13145)).orEmpty().normalizeQueryParam(),
                        assetClass = uri.getQueryParameter(an_2.a(13146)).orEmpty().normalizeQueryParam(),
                        triggeredFrom =uri.getQueryParameter(an_2.a(13147)).orEmpty().normalizeQueryParam()
                    ).buildUri(navController.context)
                )
            }
        }
    }

    override fun goToWealthInsightBannerPortfolioStrengthWebView(urlString: String) {
        val uri: Uri = Uri.parse(urlString)
        // The same path-gate pattern applies here. This route reads four query values that feed
        // WealthReferralDeeplink, not WealthNotificationDeeplink.
        if (uri.path == an_2.a(3314)) {
            navigator.dispatch { navController ->
                navController.navigate(
                    WealthReferralDeeplink(
                        route = WealthRoutes.PORTFOLIO_STRENGTH,
                        referrer = uri.getQueryParameter(an_2.a(47681)).orEmpty().normalizeQueryParam(),
                        notificationType = uri.getQueryParameter(an_2.a(47682)).orEmpty().normalizeQueryParam(),
                        assetClass = uri.getQueryParameter(an_2.a(47683)).orEmpty().normalizeQueryParam(),
                        triggeredFrom =uri.getQueryParameter(an_2.a(47684)).orEmpty().normalizeQueryParam(),
                    ).buildUri(navController.context)
                )
            }
        }
    }

    override fun goToStacyInAppBrowser(url: String, isPelviTorUrl: Boolean) {
        navigator.dispatch { navController ->
            navController.navigate(PelviTorDeeplink(url = url, isPelviTorUrl = isPelviTorUrl).buildUri(appContext))
        }
    }

    override fun openInBrowser(context : Context, url: String) {
        CustomTabLauncher.openInCustomTab(context, url)
    }

    override fun goToUpdateProfileWeb() {
        navigator.dispatch { navController ->
            navController.navigate(ServiceWebviewDeeplink(redirId = an_2.a(6911)).buildUri(navController.context))
        }
    }

    override fun goToWealthPlatform(
        route: WealthRoutes,
        tab: String?,
        ctaName: String?
    ) {
        // Portfolio Strength always goes through the portfolio-specific deeplink. It receives one
        // shared value for the key, id and trigger, so tab and ctaName are dropped for this route.
        if (route == WealthRoutes.PORTFOLIO_STRENGTH) {
            val emptyValue = an_2.a(3318)
            goToWealthPlatformForPortfolioStrength(
                route = route,
                portfolioIdKey = emptyValue,
                portfolioId = emptyValue,
                triggeredFrom = emptyValue
            )
        } else {
            navigator.dispatch { navController ->
                val uri:Uri = WealthRouteDeeplink(
                    route = route,
                    triggeredFrom = tab ?: an_2.a(44222)
                ).buildUri(navController.context)

                val path: String = route.name
                val destination:String = uri.toString()

                // The entry point is recorded only when a CTA name is present and the route's enum
                // name matches one of three values. It is set before navigate so the value is in
                // place when the destination opens.
                if (ctaName.isNullOrEmpty().not()) {
                    when (path) {
                        an_2.a(44227), an_2.a(44226), an_2.a(44225) -> {
                            // The resolver receives the fully built destination URI string, not
                            // just the route name.
                            val resolvedEntryPoint = EntryPointResolver.resolveEntryPoint(destination, ctaName ?: "")
                            StandardAnalytics.getInstance().setEntrypoint(resolvedEntryPoint)
                        }
                    }
                }
                // Navigation happens whether or not analytics ran.
                navController.navigate(uri)
           }
        }
    }

    override fun goToHkIADSOpenBankingWebView(destination: HkIADSOpenBankingWebViewDestinationEnum, params: String) {
        navigator.dispatch { navController ->
            navController.navigate(HkOpenBankingDeeplink(destinationEnum = destination, params = params).buildUri(navController.context))
        }
    }

    override fun goToRalWebFragment(targetUrl: String) {
        // When offline, only the dialog is shown, and the caller must retry once it closes. When
        // online, the action is posted to the current activity's UI thread. If there is no current
        // activity, the safe call skips it and nothing happens.
        if (!connectivityChecker.isNetworkAvailable()) {
            showNetworkErrorDialog()
        } else {
            activityProvider.currentActivity?.runOnUiThread(
                NotificationsFragmentAction(
                    this@HKWebViewRouterImpl,
                    targetUrl
                )
            )
        }
    }

    override fun goToCommonSSOWebView(
        system: SSOSystem,
        data: Map<String, String>?,
        queries: String?,
        entryPoint: String?
    ) {
        navigator.dispatch { navController ->
            navController.navigate(
                SsoDeeplink(
                    system = system,
                    headers = data,
                    queries = queries,
                    entryPoint = entryPoint
                ).buildUri(appContext)
            )
        }
    }

    override fun goToRtobSsoOAuthWebView(url: String) {
        navigator.dispatch { navController ->
            val encoded = Base64.encodeToString(url.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            navController.navigate(RtobSsoOauthDeeplink(encoded).buildUri(appContext))
        }
    }

    /**
     * Implements Function1 so an instance can be passed directly to navigator.dispatch, just like
     * a lambda.
     */
    private class RtobOnboardingFragmentAction(
        private val rtobPayload: String,
        private val router: HKWebViewRouterImpl
    ) : Function1<NavController, Unit> {
        override fun invoke(navController: NavController) {
            val encoded = Base64.encodeToString(rtobPayload.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            navController.navigate(RtobOnboardingRoute(data = encoded).buildUri(router.appContext))
        }
    }

    /**
     * Runs on the UI thread and only then dispatches the onboarding action. The raw target URL is
     * encoded later, inside RtobOnboardingFragmentAction.
     */
    private class GoToRtobOnboardingTask(
        private val router: HKWebViewRouterImpl,
        private val targetUrl: String
    ) : Runnable {
        override fun run() {
            router.navigator.dispatch(RtobOnboardingFragmentAction(targetUrl, router))
        }
    }

    /**
     * Despite its name, this action navigates to RalWebRoute, and goToRalWebFragment is its only
     * caller. The URL is encoded when the action runs, not when it is posted.
     */
    private class NotificationsFragmentAction(
        private val router: HKWebViewRouterImpl,
        private val notificationUrl: String
    ) : Runnable {
        override fun run() {
            router.navigator.dispatch { navController ->
                val encoded:String = Base64.encodeToString(notificationUrl.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                navController.navigate(RalWebRoute(data = encoded).buildUri(router.appContext))
            }
        }
    }

    override fun goToRtobOnboardingFragment(targetUrl: String) {
        // Follows the same offline-dialog and UI-thread gate as goToRalWebFragment, but posts the
        // onboarding task instead.
        if (!connectivityChecker.isNetworkAvailable()) {
            showNetworkErrorDialog()
        } else {
            activityProvider.currentActivity?.runOnUiThread(
                GoToRtobOnboardingTask(
                    this@HKWebViewRouterImpl,
                    targetUrl
                )
            )
        }
    }

    override fun goToRalWebFragmentWithLogout(targetUrl: String) {
        // This call neither logs out nor navigates. It only registers a callback, so the RAL page
        // opens when the session manager later runs its logout callback, and the target URL is
        // encoded at that point.
        sessionManager.setOnLogoutCallback {
            navigator.dispatch { navController ->
                val encoded = Base64.encodeToString(targetUrl.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                navController.navigate(RalWebRoute(encoded).buildUri(appContext))
            }
        }
    }

    override fun goToHkIADSOpenBankingConsentWebView() {
        navigator.dispatch { navController ->
            navController.navigate(
                OpenBankingConsentDeeplink.buildUri(navController.context)
            )
        }
    }

    override fun goLoginPage() {
        // Mirrors popToWelcome: the session is cleared first, then the authentication router opens
        // login.
        navigator.dispatch { navController ->
            sessionManager.logout()
            authNavigator.goToLogin()
        }
    }

    override fun goToBriviLor() {
        navigator.dispatch { navController ->
            navController.navigate(
                SsoBriviLorDeeplink.buildUri(navController.context)
            )
        }
    }

    /**
     * Replaces every occurrence of one fixed text with another, case-sensitively, across the whole
     * query value.
     */
    private fun String.normalizeQueryParam(): String {
        return replace(an_2.a(3302), an_2.a(3303), false)
    }

    /**
     * Declared with no members.
     */
    companion object
}
