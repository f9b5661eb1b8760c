/*
 * Reacts to each destination change of the main navigation graph. It passes any deep-link URI to
 * the campaign manager, takes a local page id from the destination name and logs the declared
 * arguments. It then stops notification polling on pre-login pages and puts pending gsp values
 * into the login screen's arguments. If the maintenance manager takes over, it stops there.
 * Otherwise it sets the analytics user status and type from the session, redirects after a
 * finished login, and tracks the screen name. Exceptions inside the main block are logged, not
 * rethrown.
 */
package app.navigation.listener

import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController

import com.sc.analytics.analyticsEnum.AnalyticsUserStatus
import com.sc.analytics.analyticsEnum.AnalyticsUserType
import android.net.Uri
import com.sc.core_config.findScreenName
import com.sc.core_logger.Logger
import com.sc.core_starter.i18n.Country
import com.sc.core_utils.hasContent
import com.sc.ui.MainActivity
import com.sc.retail.authentication.ui.authentication.R

class MainNavigationListener(
  private val activity: MainActivity,
  private val router: NavHostController
) :
  NavController.OnDestinationChangedListener {
  override fun onDestinationChanged(
    controller: NavController,
    destination: NavDestination,
    arguments: Bundle?
  ) {
    // A pending title is handed on once as "messageId" and then cleared; when arguments is null it
    // is still cleared, so it is dropped.
    activity.viewModel.pendingPollingTitle?.let {
      arguments?.apply { putString("messageId", it) }
      activity.viewModel.pendingPollingTitle = null
    }
    // Full uri of the deep link that led to this destination, if any
    val baseUri =
      arguments?.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)?.data?.toString()
    // Any exception from here on is logged at the end, so a failure in analytics or routing never
    // breaks the navigation itself.
    try {
      baseUri?.let { activity.adobeCampaignManager.openDeeplink(Uri.parse(it)) }
      val destinationScreenId = destination.displayName
      // Takes the text after "id/", e.g. "com.app:id/loginFragment" gives "loginFragment"; if
      // "id/" is absent, indexOf is -1 and the substring starts at index 2.
      val localPageId =
        destinationScreenId.substring(destinationScreenId.indexOf("id/") + 3)
      val loginId = activity.getDestinationScreenId(R.id.loginFragment)
      Logger.debug(
        "MainActivity==>MaintenanceStuff localPageId:" +
          localPageId +
          ", navigatorName:" +
          destination.navigatorName +
          ", route:" +
          destination.route,
      )

      var b = StringBuilder()
      val argumentMap = destination.arguments
      // Only keys declared on the destination are logged, each as "key:k, value:v,", and "null" is
      // logged when the bundle lacks the key.
      for ((key, value) in argumentMap.entries) {
        val argument = arguments?.get(key)
        b.append("key:" + key + ", value:" + argument.toString() + ",")
      }

      val mapString = b.toString()
      Logger.debug("MainActivity==>MaintenanceStuff arguments:" + mapString)

      activity.dynamicUpdateScreenMapperList(localPageId, baseUri)

      if (activity.isInPreLoginPage(localPageId)) {
        Logger.debug("MainActivity==PullSTNotification DestinationChanged => isInPreLoginPage")
        // Polling is turned off before the pull-based notification handler runs.
        activity.viewModel.isPollingActive = false
        activity.handlePullBaseNotification()
      }

      if (activity.isInLoginScreen(localPageId, loginId)) {
        // Pending gsp values are copied into the login screen's arguments but not cleared here;
        // they are cleared only after an authenticated arrival with TMX initialized.
        if (activity.viewModel.googlePayLink != null) {
          arguments?.putString(
            "gspAssociationId",
            activity.viewModel.googlePayId
          )
          arguments?.putString(
            "gspAuthenticationRequest",
            activity.viewModel.googlePayLink
          )
        }
      }

      // Handle the case of maintenance screen
      if (activity.maintenanceScreenManager.handleDeepLink(localPageId, router, activity)) {
        Logger.debug("MainActivity==>MaintenanceStuff maintenance block")
        // Returning here skips the user status updates and the screen tracking for maintenance
        // pages.
        return
      }

      //get screen name from localpage and log analytics
      var screenName = findScreenName(localPageId)
      Logger.debug("MainActivity==>AdobeAnalytics $screenName")

      //screen/page that shall be excluded from the generic tracking
      val specialTrackingPages =
        listOf(
          "auth_login",
          "auth_logout",
          "product_mall",
          "product_list",
          "product_detail",
          "auth_mobile_key_registration",
          "auth_otp_validation",
          "payment_transfer_common",
          "payment_summary",
          "auth_generate_offline_mobile_key",
          "payment_transfer_local",
          "payment_dashboard",
          "change_alerts",
          "profile_estatement",
          "profile_estatement_histories",
          "profile_estatement_setting",
          "invest",
          "profile_manage_statement",
          "profile_subscription_setting",
          "subscription_success_screen",
          "home",
          "profile",
          "settings_configuration_fragment",
          "promotional_offers_fragment",
          "product_mgm",
          "article_list",
          "house_views_webpage"
        )

      if (activity.userSession.isAuthenticated()) {
        val setLoginStatus = {
          activity.standardAnalytics.setUserStatus(AnalyticsUserStatus.LOGGED_IN)
        }
        val setLogoutStatus = {
          activity.standardAnalytics.setUserStatus(AnalyticsUserStatus.LOGGED_OUT)
        }

        // After a login completes, the pending gsp values are cleared and the user is redirected:
        // to the portfolio when the country code equals the HK enum name, otherwise to home. This
        // path sets no analytics status.
        if (activity.isInLoginScreen(localPageId, loginId) && activity.isTmxInitialized) {
          Logger.error("MainActivity==>Logged in success, clear gPay params")
          activity.viewModel.googlePayId = null
          activity.viewModel.googlePayLink = null

          if (activity.configManager.countryCode == Country.HK.name) {
            activity.portfolioRouter.goToHoldingScreen()
          } else {
            activity.homeRouter.goToHomeScreen()
          }
        } else {
          val logoutId = activity.getDestinationScreenId(R.id.logout)
          // The logout destination reports LOGGED_OUT even while the session is still
          // authenticated; every other page reports LOGGED_IN, and the type is always ETB here.
          if (activity.isInLoginScreen(localPageId, logoutId)) {
            setLogoutStatus()
          } else {
            setLoginStatus()
          }
          activity.standardAnalytics.setUserType(AnalyticsUserType.ETB)
        }
      } else {
        // When unauthenticated, the logout page and the NPS web view count as a logged-out
        // existing user; every other page counts as a guest new user.
        if (!(
            localPageId == activity.getDestinationScreenId(R.id.logout) ||
              localPageId == "npsWebViewFragment"
          )) {
          activity.standardAnalytics
            .setUserStatus(AnalyticsUserStatus.GUEST)
          activity.standardAnalytics.setUserType(AnalyticsUserType.NTB)
        } else {
          activity.standardAnalytics
            .setUserStatus(AnalyticsUserStatus.LOGGED_OUT)
          activity.standardAnalytics.setUserType(AnalyticsUserType.ETB)
        }
      }

      // An unmapped page is tracked under an "Unmapped" prefix plus the reformed deep-link URI,
      // and only when that URI has content; otherwise nothing is tracked.
      if (screenName == "") {
        if (hasContent(baseUri)) {
          screenName = "Unmapped ${activity.reformUriString(baseUri!!)}"
          activity.standardAnalytics.trackScreen(screenName)
        }
      } else if (!specialTrackingPages.contains(screenName)) {
        if (screenName == "home") {
          if (activity.userSession.isAuthenticated()) {
            activity.standardAnalytics.trackScreen(screenName)
          }
        } else {
          activity.standardAnalytics.trackScreen(screenName)
        }
      }
    } catch (e: Exception) {
      Logger.error("AdobeAnalytics failed at $e")
    }
  }
}
