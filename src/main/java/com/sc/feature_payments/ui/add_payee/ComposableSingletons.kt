/*
 * Holds one cached composable lambda that draws nothing. It takes a single k_2 argument, plus the
 * composer and the changed bitmask that Compose passes in.
 */
package com.sc.feature_payments.ui.add_payee

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import d0.k_2

/**
 * The lambda is built once when the object loads, so every caller reuses the same instance.
 */
object `ComposableSingletons$PayeeSummaryScreenKt` {
    // Empty scoped content; only skips its group when nothing changed.
    @JvmField
    var `lambda-1` : ComposableLambda =
        composableLambdaInstance(597611155, false) { _: k_2, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
}
