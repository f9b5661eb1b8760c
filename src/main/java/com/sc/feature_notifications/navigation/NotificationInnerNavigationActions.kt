/*
 * Holds the notification feature's own screen transitions on top of a NavigationDispatcher. Each
 * action runs inside a navigator { } block, whose receiver supplies navigate, popBackStack,
 * navigateUp and currentDestination. Deeplink objects are turned into directions with the stored
 * Context. Several actions pop the message screen off the stack so that Back does not return to
 * it.
 */
package com.sc.feature_notifications.navigation

import android.content.Context
import android.net.Uri
import androidx.navigation.navOptions
import com.sc.feature_notifications.R
import eqwhbtf.an_2
import notifications.deeplink.ChangeAlertsDeeplink
import notifications.deeplink.ManageAlertsDeeplink
import notifications.deeplink.MessageFullContentDeeplink
import androidx.navigation.NavController
import app.navigation.NavigationDispatcher

/**
 * All navigation actions relevant to this feature only!
 */
class NotificationInnerNavigationActions(
    private val context: Context,
    private val navigator: NavigationDispatcher,
) {

    private fun navigator(block: NavController.() -> Unit) = navigator.navigate { it.block() }

    /**
     * inclusive = true removes notificationMessage itself along with everything above it, so the
     * message screen is never stacked twice.
     */
    fun goToNotificationMessage() {
        navigator {
            navigate(
                R.id.nav_notification, null, navOptions {
                    popUpTo(R.id.notificationMessage) {
                        inclusive = true
                    }
                })
        }
    }
    /**
     * Uses the same popUpTo rule as above but lands on myRMFragment.
     */
    fun goToMyRmLoadingPage() {
        navigator {
            navigate(
                R.id.myRMFragment, null, navOptions {
                    popUpTo(R.id.notificationMessage) {
                        inclusive = true
                    }
                })
        }
    }


    fun popBackStack() = navigator {
        popBackStack()
    }

    /**
     * navigateUp leaves the current screen and then popBackStack removes one more entry, so Back
     * skips the screen below it.
     */
    fun popBackStackFromFullContent() = navigator {
        navigateUp()
        popBackStack()
    }

    /**
     * launchSingleTop stops repeated calls from stacking a second settings screen while one is on
     * top. The last deeplink argument is always false.
     */
    fun goToPushNotificationSettingsScreen(changeAlertsType: String, togglePushType: String, isPushTurnOn: Boolean) = navigator {
        navigate(ChangeAlertsDeeplink(changeAlertsType, togglePushType, isPushTurnOn, false).toRequest(context), navOptions {
            launchSingleTop = true
        })
    }

    // Opens the manage-alerts screen through its deeplink, as the settings screen is opened above.
    fun goToManageAlerts() = navigator {
        navigate(ManageAlertsDeeplink.toRequest(context))
    }

    fun goToNotificationMessageFullContent(notificationId: String) {
        val navOptions = navOptions {
            anim {
                enter = com.sc.ui_resources.R.anim.slide_up
                exit = com.sc.ui_resources.R.anim.do_nothing
                popEnter = com.sc.ui_resources.R.anim.do_nothing
                popExit = com.sc.ui_resources.R.anim.slide_down
            }
        }
        navigator {
            // Opening nested graph first only when on home, otherwise FullContent opens on the top of Messages list
            currentDestination?.let { dest ->
                if (dest.id == R.id.notificationHomeFragment) {
                 navigate(R.id.actionHomeToNotificationMessage)
                }
            }
            // Runs after the optional step above, so the full-content screen slides up over the
            // message list either way.
            navigate(MessageFullContentDeeplink(notificationId, an_2.a(37760)).toRequest(context), navOptions)
        }
    }

    /**
     * The prefix is added only when the link lacks it, so the parsed URI never carries it twice.
     */
    fun navigateWithDeepLink() {
        val deepLink = an_2.a(45617)
        navigator {
            val prefix = an_2.a(25408)
            val uri = Uri.parse(
                if (deepLink.startsWith(prefix)) {
                    deepLink
                } else {
                    prefix + deepLink }
            )
            navigate(uri)
        }
    }
}
