/*
 * Provides four Payee lambdas for the payee summary screen: one item-scoped lambda draws the icon,
 * and three header-scoped ones draw the title or subtitle. Every field is created once when the
 * object loads. Each lambda runs the same sequence: settle the Payee's change bits, skip if
 * nothing changed and the composer is skipping, and otherwise call its element.
 */
package com.sc.feature_payments.dashboard.ui.my_payee

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import app.ui.util.ComposableLambdas
import functions.ComposerKey
import layout.HeaderScope
import layout.ItemScope
import payee3.Payee

object ComposableSingletonsPayeeSummaryScreen {
    val summaryScreenLambda =
        ComposableLambdas.composableLambda(
            { _: ItemScope, item: Payee, composer: Composer, changed: Int ->
                // bits 0x70 carry whether the item changed since the last composition
                var dirty = changed
                // When the caller left the item state undecided, composer.changed(item) fills it
                // in as 32 for different or 16 for same.
                if ((dirty and 0x70) == 0)
                    dirty = dirty or (if (composer.changed(item)) 32 else 16)
                // Bit 0 is part of the mask but clear in 0x90, so a set low bit in changed always
                // blocks the skip and forces the icon to be drawn.
                if ((dirty and 0x2d1) == 0x90 && composer.skipping)
                    composer.skipToGroupEnd()
                else {
                    val groupMarker: ComposerKey = ComposerKt.a
                    IconElementByPayeeItem(
                        item,
                        composer,
                        ((dirty and 0x70) shr 3) and 0xe
                    )
                }
            },
            -42555172,
            false
        )

    val summaryFunctionLambda =
        ComposableLambdas.composableLambda(
            { _: HeaderScope, item: Payee, composer: Composer, changed: Int ->
                var dirty = changed
                if ((dirty and 0x70) == 0)
                    dirty = dirty or (if (composer.changed(item)) 32 else 16)
                if ((dirty and 0x2d1) == 0x90 && composer.skipping)
                    composer.skipToGroupEnd()
                else {
                    val groupMarker: ComposerKey = ComposerKt.a
                    // Shifting right by three and masking with 0xe relocates the item's state into
                    // the first-argument slot expected by TitleElementByPayeeItem: 0x10 becomes 2.
                    TitleElementByPayeeItem(
                        item,
                        composer,
                        ((dirty and 0x70) shr 3) and 0xe
                    )
                }
            },
            1021032821,
            false
        )

    /**
     * Mirrors the title lambda above; only the element it calls, SubTitleElementByPayeeItem,
     * differs.
     */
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
            -1720847114,
            false
        )
}
