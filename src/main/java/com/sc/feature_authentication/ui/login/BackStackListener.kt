/*
 * On every destination change, the shared TmxSessionHolder handler is reset and then given the new
 * route's string form as its page name, which is "null" when the route is null.
 */
package com.sc.feature_authentication.ui.login

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.tmx2.TmxSessionHolder

/** Reports every destination change of the authentication graph to the session holder. */
object BackStackListener : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        TmxSessionHolder.handler.reset()
        TmxSessionHolder.handler.removeAttribute(
            destination.route.toString()
        )
    }
}
