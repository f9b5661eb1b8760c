/*
 * Supplies one shared composable lambda instance whose body emits no UI and only calls
 * skipToGroupEnd when the flag check and composer allow skipping.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds an empty composable lambda used by the transaction details screen.
 */
internal object ComposableSingletons {
    val transactionDetailsLambda = composableLambdaInstance(
        -230402283,
        false
    ) { composer: Composer, key: Int ->
        if ((key and 0b1011) == 0b10 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
