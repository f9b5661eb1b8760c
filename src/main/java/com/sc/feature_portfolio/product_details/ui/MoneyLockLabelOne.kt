/*
 * Produces a label for composable code by looking up a string id, translating it through the
 * toolbar composition local, and returning the result, which may be null.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import com.sc.ui_components.ToolBarLocals
import crypto.StringLookup

internal object MoneyLockLabelOne : (Composer, Int) -> String? {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        composer: Composer,
        attr: Int,
    ): String? {
        composer.startReplaceableGroup(-232033388)
        val label = composer.consume(ToolBarLocals.toolBarLocal).translate(
            StringLookup.lookup(10483),
            null,
        )
        // Closes the group opened above; the start and end calls must stay paired.
        composer.endReplaceableGroup()
        return label
    }
}
