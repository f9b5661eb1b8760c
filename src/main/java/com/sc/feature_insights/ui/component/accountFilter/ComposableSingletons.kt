/*
 * Holds composable lambdas that are each created once and shared by the accounts filter's loading
 * and loaded content. Each lambda first checks its masked change flags and the composer's skipping
 * state. When those allow, it skips the group; otherwise it emits its content.
 */
package com.sc.feature_insights.ui.component.accountFilter

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import app.icons2.IconSizes
import app.theme.GlobalColorGreyLightAttr

object ComposableSingletons {
    // Shared composable lambdas used by the accounts filter content
    object AccountsFilterContentKt {
        // Renders nothing; only skips the group when inputs are unchanged
        val contentLambda1 = composableLambdaInstance(1063923579, false) { it: ColumnScope, composer: Composer?, changed: Int ->
            if (changed and 0x51 == 0x10 && composer!!.skipping) {
                // Skipping still closes the group, which keeps the composition balanced.
                composer.skipToGroupEnd()
            }
        }
        /**
         * Draws the loading content unless the change flags and the composer allow skipping.
         */
        val contentLambda2 = composableLambdaInstance(-1078820369, false) { it: Composer?, changed: Int ->
            if (changed and 0xB == 2 && it!!.skipping) {
                it.skipToGroupEnd()
            } else {
                // Passes the composer on with zero change flags.
                AccountsFilterLoadingContent(it, 0)
            }
        }
    }
    // Shared composable lambdas used by the loaded accounts filter content
    object AccountsFilterLoadedContentKt {
        /**
         * Row content that draws the XSolid icon at regular size in the light grey tint, with no
         * description or animation and zero weight and fill.
         */
        val loadedContentLambda = composableLambdaInstance(-1718166406, false) { it: RowScope, composer: Composer?, changed: Int ->
            if (changed and 0x51 != 0x10 || !composer!!.skipping) {
                ProtonIcon(
                    icon = ProtonIcons.XSolid,
                    description = null,
                    color = GlobalColorGreyLightAttr,
                    size = IconSizes.regular,
                    weight = 0F,
                    fill = 0F,
                    animation = null,
                    composer,
                    6,
                    0b1110010,
                )
            } else composer.skipToGroupEnd()
        }
    }
}
