/*
 * WealthNavigator implementation in which every navigation, link, sign-in and setting call has an
 * empty body, so no screen opens, no browser or SSO system launches and no state is kept between
 * calls. Because nothing is stored or forwarded, calls can come in any order and repeat without
 * effect.
 */
package callbacks

import android.content.Context
import app.ui.callbacks.WealthNavigator
import com.sc.connectivity.constants.HkIADSOpenBankingWebViewDestinationEnum
import com.sc.connectivity.router.enums.WealthRoutes
import com.sc.core_model.enum_.SSOSystem

class WealthNavigationHandler : WealthNavigator {
    override fun navigateToHome() {

    }

    override fun navigateBack() {
    }

    override fun navigateToLogin() {

    }

    /**
     * Neither the route nor its three strings are used.
     */
    override fun navigateWealthRoute(
        route: WealthRoutes,
        param1: String,
        param2: String,
        param3: String
    ) {
    }

    /**
     * Null params are accepted and ignored like non-null ones.
     */
    override fun navigateWealthRouteOptional(
        route: WealthRoutes,
        param1: String?,
        param2: String?
    ) {

    }


    override fun openExternalLink(title: String, url: String) {

    }


    override fun openPromotion(item: String) {

    }

    override fun openDeepLink(item: String) {

    }

    override fun openFunds(mfaResponse: String?) {

    }

    /**
     * The Context is not touched, so no activity or browser is started.
     */
    override fun openInBrowser(context: Context, url: String) {

    }

    override fun openSsoPage(param: String, service: Boolean) {

    }
    override fun openPortfolio(data: String?) {

    }

    override fun openAccountDetails(deeplink: String) {

    }

    override fun openCard(deeplink: String) {

    }

    override fun openSecurity() {

    }

    override fun openSettings() {

    }

    override fun openHelp() {

    }

    override fun openProfile() {

    }

    override fun openSupport() {

    }

    override fun openOffer(deeplink: String) {

    }

    override fun openNotifications(notificationId: String) {

    }

    override fun openDocument(data: String) {

    }

    override fun openTransfer(item: String) {

    }

    override fun openStatement(deeplink: String) {

    }

    override fun openOpenBankingWebView(
        destination: HkIADSOpenBankingWebViewDestinationEnum,
        params: String
    ) {
    }

    override fun openWithTitle(title: String?, url: String) {

    }

    /**
     * None of the seven origin flags changes anything; the title and url are dropped.
     */
    override fun startSignIn(
        title: String,
        url: String,
        fromWealth: Boolean,
        fromCustomerService: Boolean,
        fromBooster: Boolean,
        fromOnboarding: Boolean,
        fromPublic: Boolean
    ) {

    }

    /**
     * The SSOSystem, optional map and both optional strings are all ignored.
     */
    override fun launchSsoSystem(system: SSOSystem, map: Map<String, String>?, first: String?, second: String?) {}
    /**
     * Neither argument is stored, so biometric state is unchanged.
     */
    override fun setBiometricEnabled(enabled: String, destinationId: Boolean) {

    }

    override fun openCustomerService() {

    }

    override fun openWebView() {}
}
