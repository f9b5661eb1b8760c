/*
 * Routes portfolio messages to holdings screens through the dispatcher. Starting sets the refresh
 * policy's override to true. goToHoldings picks the default holdings deep link or a
 * caller-supplied link, while goToHoldingScreen always uses the default.
 */
package com.sc.feature_portfolio.navigation

import android.content.Context
import android.net.Uri
import app.deeplink.HoldingsDeepLink
import app.navigation.NavigationDispatcher
import app.sections.RefreshPolicy
import router.PortfolioRouter
import crypto.StringLookup

class PortfolioRouterImpl(
    private val context: Context,
    private val navigator: NavigationDispatcher,
    private val preferences: RefreshPolicy,
) : PortfolioRouter {
    override fun onStart() {
        preferences.setOverride(true)
    }

    override fun goToHoldings(deepLink: String?) {
        navigator.navigate { controller ->
            if (deepLink.isNullOrEmpty()) {
                controller.navigate(HoldingsDeepLink.buildUri(context))
            } else {
                // Links without the base prefix are treated as relative to it.
                val baseUrl = StringLookup.decrypt(5000)
                val uri = Uri.parse(
                    if (deepLink.startsWith(baseUrl)) {
                        deepLink
                    } else {
                        "$baseUrl${deepLink}"
                    },
                )
                controller.navigate(uri)
            }
        }
    }

    override fun goToHoldingScreen() {
        navigator.navigate { controller ->
            controller.navigate(HoldingsDeepLink.buildUri(context))
        }
    }
}
