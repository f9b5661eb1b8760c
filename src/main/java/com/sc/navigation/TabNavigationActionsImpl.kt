/*
 * Turns a URL into a deep link and navigates to it inside the tab graph, or clears the fallback
 * handler (the PaymentActions the navigation module gives it) when no destination matches. The
 * work runs inside NavigationDispatcher.dispatch, so the graph is read when the dispatch block runs.
 */
package com.sc.navigation

import androidx.core.net.toUri
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.navOptions
import app.ui.callbacks.PaymentActions
import crypto.StringLookup
import app.navigation.NavigationDispatcher
import routing.NavigationRouter

class TabNavigationActionsImpl(
    private val navigator: NavigationDispatcher,
    private val fallbackHandler: PaymentActions,
) : NavigationRouter {

    override fun navigateThroughDeepLink(url: String) {
        // An empty URL returns at once, without dispatching and without calling the fallback.
        if (url.isEmpty()) return

        navigator.dispatch { navController ->
            val rootDestination = navController.graph.findStartDestination()
            val prefix = StringLookup.get(36650)
            // The prefix from StringLookup is added only when it is missing. For url "x", the URI
            // is the prefix followed by "x", and a URL that already starts with the prefix is used
            // unchanged.
            val mUri = (if (!url.startsWith(prefix)) {
                prefix + url
            } else {
                url
            }).toUri()

            // Only the graph's direct children are checked for a matching deep link. If none
            // matches, the Elvis operator runs clear.
            navController.graph
                .firstOrNull { it.hasDeepLink(mUri) }
                ?.let {
                    navController.navigate(
                        mUri,
                        navOptions {
                            // Everything above the start destination is popped, but the start
                            // destination itself stays, so the back stack does not keep growing.
                            popUpTo(rootDestination.id) { inclusive = false }
                        }
                    )
                } ?: fallbackHandler.clear()
        }
    }
}
