/*
 * Opens the notifications and profile screens from the app bar by dispatching navigation through
 * NavigationDispatcher. Both open with the same slide animation.
 */
package com.sc.navigation

import android.content.Context
import androidx.navigation.navOptions
import callbacks2.ProgressListener
import com.sc.invest.R
import notifications.deeplink.NotificationsDeeplink
import profile.deeplinks.ProfilesDeeplink
import app.navigation.NavigationDispatcher

class AppBarNavigationActionsImpl(
    private val context: Context,
    private val navigator: NavigationDispatcher
) : ProgressListener {

    /**
     * These options are built once and shared by every navigation here. A screen slides up when it
     * opens and slides down when it is popped, and the screen beneath does not move.
     */
    private val navOptions = navOptions {
        anim {
            enter = R.anim.slide_up
            exit = R.anim.do_nothing
            popEnter = R.anim.do_nothing
            popExit = R.anim.slide_down
        }
    }

    override fun onProgress(chatMessageUnreadCount: Int) {
        navigator.dispatch { navController ->
            navController.navigate(NotificationsDeeplink(chatMessageUnreadCount).toRequest(context), navOptions)
        }
    }

    override fun onComplete() {
        navigator.dispatch { navController ->
            navController.navigate(ProfilesDeeplink.toRequest(context), navOptions)
        }
    }

    override fun onCancel() {
        navigator.dispatch { }
    }
}
