/*
 * The profile hub's routes (ProfileController.handleItemClick and openImagePreview call them on
 * ProfileViewModel), each handed to the router the app already has for it: the profile's own
 * screens (ProfileInnerNavigationActions), the wealth navigator's profile, security, settings,
 * portfolio, help, customer-service, offer, insurance and open-banking web pages, the sign-in
 * router's open banking and the notifications' manage-alerts screen.
 */
package com.sc.feature_profile.ui.profile

import android.os.Bundle
import app.ui.callbacks.AuthenticationRouter
import app.ui.callbacks.WealthNavigator
import com.sc.connectivity.constants.HkIADSOpenBankingWebViewDestinationEnum
import com.sc.connectivity.router.enums.WealthRoutes
import com.sc.feature_notifications.navigation.NotificationInnerNavigationActions
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions

class ProfileNavigator(private val profile: ProfileInnerNavigationActions, private val wealth: WealthNavigator) {
    fun openProfileImage(args: Bundle) = profile.goToProfileImagePreviewFragment(args)
    fun openPersonalDetails() = wealth.openProfile()
    fun openSecuritySettings() = wealth.openSecurity()
    fun openEStatements() = profile.navigateToSubscriptionTypes()
    fun openAppSettings() = wealth.openSettings()
}

class BankingNavigator(private val authentication: AuthenticationRouter, private val wealth: WealthNavigator) {
    fun openOpenBanking() = authentication.goToOpenBankingFragment()
    fun openWebView(page: HkIADSOpenBankingWebViewDestinationEnum, url: String) = wealth.openOpenBankingWebView(page, url)
}

class AccountNavigator(private val wealth: WealthNavigator) {
    fun openAccounts() = wealth.openPortfolio(null)
}

class HelpNavigator(private val wealth: WealthNavigator) {
    fun openHelp() = wealth.openHelp()
    fun openContactUs() = wealth.openCustomerService()
}

class NotificationNavigator(private val notifications: NotificationInnerNavigationActions) {
    fun openNotificationSettings() = notifications.goToManageAlerts()
}

class OffersNavigator(private val wealth: WealthNavigator) {
    fun openOffers(id: String) = wealth.openOffer(id)
}

class InsuranceNavigator(private val wealth: WealthNavigator) {
    fun open() = wealth.navigateWealthRouteOptional(WealthRoutes.INSURE)
}
