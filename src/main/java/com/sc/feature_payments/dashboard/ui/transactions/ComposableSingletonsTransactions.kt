/*
 * Provides one shared composable for lazy list items that emits a single Spacer with a 30 dp
 * modifier.
 */
package com.sc.feature_payments.dashboard.ui.transactions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsTransactionsKt {

    /**
     * The LazyItemScope receiver means it only works as item content inside a lazy list.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.k(30.dp))
    }
}
