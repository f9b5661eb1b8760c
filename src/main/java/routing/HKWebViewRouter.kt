/*
 * The Hong Kong web routes on top of WebViewRouter: wealth platform and insight banner pages, the
 * Stacy in-app browser, profile update, open banking, RAL, common SSO, RTOB onboarding and OAuth,
 * BriviLor, and the logout-then-welcome/login pops. HKWebViewRouterImpl implements it.
 */
package routing

import android.content.Context
import app.webview.WebViewRouter
import com.sc.connectivity.constants.HkIADSOpenBankingWebViewDestinationEnum
import com.sc.connectivity.router.enums.WealthRoutes
import com.sc.core_model.enum_.SSOSystem

interface HKWebViewRouter : WebViewRouter {
    fun goToWealthPlatformForPortfolioStrength(
        route: WealthRoutes,
        portfolioIdKey: String,
        portfolioId: String,
        triggeredFrom: String
    )
    fun popToWelcome()
    fun goToWealthInsightBannerPersonalizedInsightWebView(urlString: String)
    fun goToWealthInsightBannerPortfolioStrengthWebView(urlString: String)
    fun goToStacyInAppBrowser(url: String, isPelviTorUrl: Boolean)
    fun openInBrowser(context: Context, url: String)
    fun goToUpdateProfileWeb()
    fun goToWealthPlatform(route: WealthRoutes, tab: String?, ctaName: String?)
    fun goToHkIADSOpenBankingWebView(destination: HkIADSOpenBankingWebViewDestinationEnum, params: String)
    fun goToRalWebFragment(targetUrl: String)
    fun goToCommonSSOWebView(system: SSOSystem, data: Map<String, String>?, queries: String?, entryPoint: String?)
    fun goToRtobSsoOAuthWebView(url: String)
    fun goToRtobOnboardingFragment(targetUrl: String)
    fun goToRalWebFragmentWithLogout(targetUrl: String)
    fun goToHkIADSOpenBankingConsentWebView()
    fun goLoginPage()
    fun goToBriviLor()
}
