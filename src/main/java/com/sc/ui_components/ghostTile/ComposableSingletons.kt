/*
 * Holds composable lambdas that are each built once, when the object initializes, and then shared
 * instead of being created again on every composition. Fields and init blocks run from top to
 * bottom, so ghostTileTextContent already exists when the tile lambda that uses it is built. Every
 * lambda applies the same skip check before it renders anything.
 */
package com.sc.ui_components.ghostTile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import eqwhbtf.an_2

object `ComposableSingletons$GhostTileNitro7Kt` {
    init {
        // Created for its side effects only; the instance is not kept.
        composableLambdaInstance(-221089609, false, { composer: Composer, changed: Int ->
            if ((changed and 11) != 2 || !composer.skipping) {
                // Renders nothing.
            } else {
                // Reached only when changed and 11 equals 2 and the composer is skipping. For
                // example, changed = 3 gives 3 and 11 = 3, which is not 2, so the body renders
                // instead.
                composer.skipToGroupEnd()
            }
        })
    }

    @JvmField
    val ghostTileTextContent: ComposableLambda = composableLambdaInstance(412149989, false, { composer: Composer, changed: Int ->
        if ((changed and 11) != 2 || !composer.skipping) {
            // an_2.a is called each time this body runs, so the text is not stored in this object.
            GhostTileText(48, 1, composer, an_2.a(17472), null)
        } else {
            composer.skipToGroupEnd()
        }
    })

    init {
        // Created for its side effects only; the instance is not kept.
        composableLambdaInstance(1402543414, false, { composer: Composer, changed: Int ->
            if ((changed and 11) != 2 || !composer.skipping) {
                // Passes the shared field above, not a new lambda, so every run of this body
                // reuses one instance.
                GhostTile(GhostTileImage.LoanGhostTile, an_2.a(28373), ghostTileTextContent, null, composer, 438, 8)
            } else {
                composer.skipToGroupEnd()
            }
        })
    }

    @JvmField
    val emptyContent: ComposableLambda = composableLambdaInstance(-1377192446, false, { composer: Composer, changed: Int ->
        if ((changed and 11) != 2 || !composer.skipping) {
            // Renders nothing.
        } else {
            composer.skipToGroupEnd()
        }
    })

    /**
     * Has the same body as emptyContent but is a separate instance with its own key.
     */
    @JvmField
    val otherEmptyContent: ComposableLambda = composableLambdaInstance(2044168937, false, { composer: Composer, changed: Int ->
        if ((changed and 11) != 2 || !composer.skipping) {
            // Renders nothing.
        } else {
            composer.skipToGroupEnd()
        }
    })
}
