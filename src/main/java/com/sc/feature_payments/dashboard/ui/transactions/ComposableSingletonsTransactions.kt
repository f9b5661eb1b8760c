/*
 * Provides one shared composable for lazy list items that emits a single Spacer 30 dp high
 * (the obfuscated `k` modifier read as height, as in the other decompiled spacers).
 */
package com.sc.feature_payments.dashboard.ui.transactions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsTransactionsKt {

    /**
     * The LazyItemScope receiver means it only works as item content inside a lazy list.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(30.dp))
    }
}
