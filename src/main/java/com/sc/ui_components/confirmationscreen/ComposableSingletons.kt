/*
 * Provides five shared composable lambdas built through a_2.c: three take a scope argument of type
 * k_2 or i0_2 and two take only the composer and mask, so each can be passed where a function of
 * that shape is expected.
 */
package com.sc.ui_components.confirmationscreen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import d0.i0_2
import d0.k_2
import app.ui.util.a_2

// Composable lambdas without content; each one only skips when nothing it depends on has changed
object ComposableSingletons {
    /**
     * With a scope argument the mask 0x51 keeps bit 0 and bits 4 and 6, so changed = 16 gives 16
     * and may skip, while changed = 17 keeps bit 0 and does not skip.
     */
    @JvmField
    var firstSummaryContent: ComposableLambdaImpl = a_2.c({ _: k_2, composer: Composer?, changed: Int ->
        if ((changed and 0x51) == 16 && composer!!.skipping) {
            // The composer is dereferenced only once the mask check has passed, because && stops
            // at the first false operand.
            composer.skipToGroupEnd()
        }
    }, 475153530, false)

    @JvmField
    var secondSummaryContent: ComposableLambdaImpl = a_2.c({ _: k_2, composer: Composer?, changed: Int ->
        if ((changed and 0x51) == 16 && composer!!.skipping) {
            composer.skipToGroupEnd()
        }
    }, 1722075503, false)

    /**
     * Without a scope argument the mask is 0xb, so changed = 2 passes the check and changed = 3
     * fails it on bit 0.
     */
    @JvmField
    var firstContent: ComposableLambdaImpl = a_2.c({ composer: Composer?, changed: Int ->
        if ((changed and 0xb) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        }
    }, -1582056827, false)

    @JvmField
    var footerContent: ComposableLambdaImpl = a_2.c({ _: i0_2, composer: Composer?, changed: Int ->
        if ((changed and 0x51) == 16 && composer!!.skipping) {
            composer.skipToGroupEnd()
        }
    }, 1384308484, false)

    @JvmField
    var secondContent: ComposableLambdaImpl = a_2.c({ composer: Composer?, changed: Int ->
        if ((changed and 0xb) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        }
    }, 1600058335, false)
}
