/*
 * Reusable options block that sets the builder's launchSingleTop flag to true.
 */
package com.sc.feature_melvavo.navigation

import androidx.navigation.NavOptionsBuilder

object AuthenticateTransactionNavOptions : (NavOptionsBuilder) -> (Unit) {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
