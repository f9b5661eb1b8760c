/*
 * Holds two empty composable lambdas that TransactionHistoryDetailScreen passes as slot content.
 */
package com.sc.feature_payments.dashboard.ui.transactions

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTransactionHistoryDetailScreenKt {

    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable () -> Unit = {}
}
