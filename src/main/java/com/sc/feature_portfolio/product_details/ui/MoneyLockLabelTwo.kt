/*
 * Works like the other money-lock label object, but with a different string id and group key,
 * returning the toolbar local's translation of that string.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import com.sc.ui_components.ToolBarLocals
import crypto.StringLookup

internal object MoneyLockLabelTwo : (Composer, Int) -> String? {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        composer: Composer,
        attr: Int,
    ): String? {
        composer.startReplaceableGroup(1774298296)
        val label = composer.consume(ToolBarLocals.toolBarLocal).translate(
            StringLookup.lookup(10451),
            null,
        )
        // Must match the start call above so the composer's groups stay balanced.
        composer.endReplaceableGroup()
        return label
    }
}
