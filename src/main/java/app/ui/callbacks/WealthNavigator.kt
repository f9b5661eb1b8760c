/*
 * Navigation surface with one method per destination, reaching app screens, routes, SSO systems,
 * deep links and external or in-app web pages. Callers depend only on this interface, so the
 * routing itself lives in whichever class implements it. Most methods take just the id, account or
 * URL the destination needs.
 */
package app.ui.callbacks

import android.content.Context
import com.sc.connectivity.constants.HkIADSOpenBankingWebViewDestinationEnum
import com.sc.connectivity.router.enums.WealthRoutes
import com.sc.core_model.enum_.SSOSystem

interface WealthNavigator {
    fun setBiometricEnabled(key: String, enable: Boolean)
    fun navigateToHome()
    fun navigateWealthRoute(route: WealthRoutes, page: String, data: String, key: String)
    fun openExternalLink(id: String, url: String)
    fun navigateBack()
    fun navigateToLogin()
    fun openAccountDetails(id: String)
    fun openPortfolio(account: String?)
    fun openStatement(account: String)
    fun openFunds(account: String?)
    fun openSsoPage(page: String, tab: Boolean)
    fun openInBrowser(context: Context, url: String)
    fun openDeepLink(link: String)
    fun openTransfer(account: String)
    fun openSettings()
    fun openHelp()
    /**
     * Unlike navigateWealthRoute, page and data are nullable and default to empty strings, and no
     * key is passed.
     */
    fun navigateWealthRouteOptional(route: WealthRoutes, page: String? = "", data: String? = "")
    fun openOpenBankingWebView(page: HkIADSOpenBankingWebViewDestinationEnum, url: String)
    fun openNotifications(type: String)
    fun openProfile()
    /**
     * Only user, password, token and remember are required; friendly, loading and close all
     * default to false.
     */
    fun startSignIn(user: String, password: String, token: Boolean, remember: Boolean, friendly: Boolean = false, loading: Boolean = false, close: Boolean = false)
    /**
     * destination, token and user are all nullable, so a launch may carry none of them.
     */
    fun launchSsoSystem(system: SSOSystem, destination: Map<String, String>?, token: String?, user: String?)
    fun openPromotion(id: String)
    fun openOffer(id: String)
    fun openCard(id: String)
    fun openDocument(id: String)
    fun openWithTitle(title: String?, id: String)
    fun openSecurity()
    fun openSupport()
    fun openCustomerService()
    /** Opens the in-app web page (the marketing preferences' e-mail update). */
    fun openWebView()
}
