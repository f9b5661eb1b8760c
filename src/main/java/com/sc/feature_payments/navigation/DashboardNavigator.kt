/*
 * Adds a payments destination that routes to a transaction-history detail screen by appending the
 * transaction id to a fixed route prefix.
 */
package com.sc.feature_payments.navigation

import androidx.navigation.c_2
import eqwhbtf.an_2
import app.format2.v_2
import payments.navigation.PaymentsDestination

class DashboardNavigator(navigator: v_2?) : PaymentsDestination(navigator) {

    fun goToTransactionHistoryDetail(txId: String) {
        // Does nothing when destination is null.
        destination?.s(an_2.a(19421) + txId) { c_2.d(it) }
    }
}
