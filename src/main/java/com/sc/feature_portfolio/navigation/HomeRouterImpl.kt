/*
 * Implements the home router by building a URI from a string-resource deep link with the stored
 * context, then handing that URI to the dispatcher.
 */
package com.sc.feature_portfolio.navigation

import android.content.Context
import app.deeplink.Deeplink
import app.navigation.NavigationDispatcher
import router.HomeRouter
import com.sc.feature_portfolio.R

class HomeRouterImpl(private val context: Context, private val navigator: NavigationDispatcher) : HomeRouter {
    object HomeDeepLink : Deeplink(R.string.deeplink_home)
    override fun goToHomeScreen() {
        navigator.navigate {
            it.navigate(HomeDeepLink.buildUri(context))
        }
    }

    /**
     * Holds nothing to release, so disposal does nothing.
     */
    override fun dispose() = Unit
}
