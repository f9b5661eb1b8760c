/*
 * Supplies two row lambdas for a filtered payee list, each built once as a field of this singleton
 * so every composition reuses one instance. Each settles whether its Payee changed, skips its body
 * when the composer allows, and otherwise hands the Payee to an icon or subtitle element.
 */
package com.sc.feature_payments.dashboard.ui.my_payee

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import app.ui.util.ComposableLambdas
import functions.ComposerKey
import layout.HeaderScope
import layout.ItemScope
import payee3.Payee

object ComposableSingletonsPayeeSearchFilteredScreen {
    val summaryScreenLambda =
        ComposableLambdas.composableLambda(
            { _: ItemScope, item: Payee, composer: Composer, changed: Int ->
                // bits 0x70 carry whether the item changed since the last composition
                var dirty = changed
                // Zero bits mean the caller gave no verdict, so the composer compares the item
                // itself: 32 records it as different, 16 as the same.
                if ((dirty and 0x70) == 0)
                    dirty = dirty or (if (composer.changed(item)) 32 else 16)
                // Example: changed 0x80 with an unchanged item gives dirty 0x90, which matches and
                // may skip; changed 0 gives 0x10, so the body runs.
                if ((dirty and 0x2d1) == 0x90 && composer.skipping)
                    composer.skipToGroupEnd()
                else {
                    val groupMarker: ComposerKey = ComposerKt.a
                    // The item becomes the callee's first argument, so its state moves from bits
                    // 0x70 down to 0xe: 0x20 turns into 4.
                    IconElementByPayeeItem(
                        item,
                        composer,
                        ((dirty and 0x70) shr 3) and 0xe
                    )
                }
            },
            1307994821,
            false
        )

    val subTitleLambda =
        ComposableLambdas.composableLambda(
            { _: HeaderScope, item: Payee, composer: Composer, changed: Int ->
                var dirty = changed
                if ((dirty and 0x70) == 0)
                    dirty = dirty or (if (composer.changed(item)) 32 else 16)
                if ((dirty and 0x2d1) == 0x90 && composer.skipping)
                    composer.skipToGroupEnd()
                else {
                    val groupMarker: ComposerKey = ComposerKt.a
                    SubTitleElementByPayeeItem(
                        item,
                        composer,
                        ((dirty and 0x70) shr 3) and 0xe
                    )
                }
            },
            -1907125141,
            false
        )
}
