/*
 * Opens the account-detail screen for a chosen account: goToMcyAccountDetail builds an
 * AccountDetailDeeplink from the account number and the stored context, then hands it to the
 * dispatcher.
 */
package com.sc.feature_ember.navigation

import android.content.Context
import app.deeplink2.AccountDetailDeeplink
import app.navigation.NavigationDispatcher
import router.EmberRouter

internal class EmberRouterImpl(
    val context: Context,
    val navControllerHost: NavigationDispatcher,
) : EmberRouter {
    override fun goToMcyAccountDetail(accountNumber: String) {
        navControllerHost.navigate { nav ->
            nav.navigate(
                AccountDetailDeeplink(accountNumber).buildUri(this@EmberRouterImpl.context),
            )
        }
    }
}
