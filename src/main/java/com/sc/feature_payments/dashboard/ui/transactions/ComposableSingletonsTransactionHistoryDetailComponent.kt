/*
 * Holds three empty composable lambdas as shared singletons, each rendering nothing when invoked.
 */
package com.sc.feature_payments.dashboard.ui.transactions

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTransactionHistoryDetailComponentKt {

    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable () -> Unit = {}

    val lambda3: @Composable () -> Unit = {}
}
