/*
 * Holds three composable lambdas as static fields, each built once through a_2.c when the object
 * is first used, so callers share one instance rather than creating a new lambda on each
 * composition. None of them emits any UI; each body only decides whether to skip.
 */
package com.sc.ui_components.item

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.ui.util.a_2

object `ComposableSingletons$ExpandableInvestmentCardKt` {
    // Each lambda skips its group when nothing it depends on has changed.
    @JvmField
    var composableLambda1: ComposableLambdaImpl =
        a_2.c({ _: Boolean, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }, -865371832, false)

    @JvmField
    var composableLambda2: ComposableLambdaImpl =
        a_2.c({ composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }, -348556376, false)

    @JvmField
    var composableLambda3: ComposableLambdaImpl =
        a_2.c({ composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }, 36598938, false)
}
