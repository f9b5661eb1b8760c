/*
 * Holds one composable lambda that is built once, when the object initializes, and shared by every
 * caller.
 */
package com.sc.feature_offers.transaction.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.theme.ThemeColor
import app.ui.util.ComposableLambdas
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons

internal object ComposableSingletons {
    // Close icon shown on the transaction offer banner.
    @JvmField
    var closeIconLambda: ComposableLambdaImpl = ComposableLambdas.composableLambda(
        @Composable {
            // Draws the solid close glyph at size 14 in the light grey theme color.
            ProtonIcon(
                ProtonIcons.CloseSolid,
                color = ThemeColor.Light.GreyLight.res,
                size = 14
            )
        },
        238575143,
        false
    )
}
