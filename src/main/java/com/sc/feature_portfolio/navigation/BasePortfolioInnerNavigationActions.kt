/*
 * Provides a shared back action that sends its work through the navigation dispatcher; the context
 * argument is taken but not kept.
 */
package com.sc.feature_portfolio.navigation

import android.content.Context
import app.navigation.NavigationDispatcher

open class BasePortfolioInnerNavigationActions(
    context: Context,
    private val navigator: NavigationDispatcher,
) {
    fun popBackStack() {
        navigator.navigate { controller ->
            controller.popBackStack()
        }
    }
}
