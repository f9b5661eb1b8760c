/*
 * Turns app bar callbacks into screen navigation. Each method builds a route from its arguments
 * and the stored context, then passes a navigate call to the dispatcher, which supplies the
 * controller. Notifications, contact us and my RM share one animation set.
 */
package com.sc.feature_smartappbar.navigation

import android.content.Context
import app.ui.callbacks.PageNavigationListener
import com.sc.ui_resources.R
import androidx.navigation.navOptions
import app.navigation.NavigationDispatcher
import routes.ContactUsRoute
import routes.LiveBankRoute
import routes.MyRmRoute
import notifications.deeplink.NotificationsDeeplink

internal class AppBarRouterImpl(
    private val context: Context,
    private val navigator: NavigationDispatcher,
) : PageNavigationListener {

    // Screens opened from the app bar slide up over the current one and slide down when popped
    private val navOptions = navOptions {
        anim {
            enter = R.anim.slide_up
            // The screen underneath uses do_nothing when covered and again when revealed, so only
            // the opened screen moves.
            exit = R.anim.do_nothing
            popEnter = R.anim.do_nothing
            popExit = R.anim.slide_down
        }
    }

    /**
     * The unread chat count is handed to the notifications route unchanged.
     */
    override fun openNotificationsView(chatMessageUnreadCount: Int) {
        navigator.dispatch { controller ->
            controller.navigate(
                NotificationsDeeplink(chatMessageUnreadCount).buildUri(context),
                navOptions,
            )
        }
    }

    override fun openContactUsView(moduleName: String, channel: String) {
        navigator.dispatch { controller ->
            controller.navigate(
                ContactUsRoute(moduleName, channel).buildUri(context),
                navOptions,
            )
        }
    }

    /**
     * Live bank navigates without navOptions, so it skips the slide animations.
     */
    override fun goToPelviTor() {
        navigator.dispatch { controller ->
            controller.navigate(LiveBankRoute().buildUri(context))
        }
    }

    override fun openMyRmView() {
        navigator.dispatch { controller ->
            controller.navigate(MyRmRoute().buildUri(context), navOptions)
        }
    }
}
