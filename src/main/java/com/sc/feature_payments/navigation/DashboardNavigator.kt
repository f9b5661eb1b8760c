/*
 * Adds a payments destination that routes to a transaction-history detail screen by appending the
 * transaction id to a fixed route prefix.
 */
package com.sc.feature_payments.navigation

import androidx.navigation.NavController
import eqwhbtf.an_2
import payments.navigation.PaymentsDestination

class DashboardNavigator(navigator: NavController?) : PaymentsDestination(navigator) {

    fun goToTransactionHistoryDetail(txId: String) {
        // Does nothing when destination is null.
        navController?.navigate(an_2.a(19421) + txId) { launchSingleTop = true }
    }
}
