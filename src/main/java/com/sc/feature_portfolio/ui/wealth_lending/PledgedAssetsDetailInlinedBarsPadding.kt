/*
 * Modifier transform that pads the incoming modifier by the system bar insets read from
 * LocalWindowInsets. Because the insets are read during composition, the padding follows changes
 * to the system bars. When enabled is false, no side is padded.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

import kotlin.jvm.internal.Lambda

class PledgedAssetsDetailInlinedBarsPadding(
    private val enabled: Boolean
) : Lambda<Modifier>(3), Function3<Modifier, Composer, Int, Modifier> {

    @Composable
    override fun invoke(modifier: Modifier, composer: Composer, i: Int): Modifier {
        composer.startReplaceableGroup(492845840)
        val systemBars = composer.consume(LocalWindowInsets).systemBars
        val applyPadding = enabled
        // The single flag is passed for start, top, end and bottom in turn, so the padding applies
        // to all four sides or to none.
        val chain = modifier.padding(
            rememberInsetsPaddingValues(
                systemBars,
                applyPadding,
                applyPadding,
                applyPadding,
                applyPadding,
                composer,
                480
            )
        )
        composer.endReplaceableGroup()
        return chain
    }
}
