/*
 * Appends padding for the status bars, taken from the composition's LocalWindowInsets, to the
 * incoming modifier and returns the chained result.
 */
package com.sc.feature_authentication.otp.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import functions.ComposerKey
import insets.InsetsSnapshot
import insets.WindowInsetsPadding
import layout.ModifierChain

object OtpScreenInnerStatusBarsPadding : ComposerKey {
    @Composable
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ): Modifier {
        // The group wraps the inset lookup; endReplaceableGroup must run before returning so the
        // groups stay balanced.
        composer.startReplaceableGroup(-1764407723)
        val then = ModifierChain.then(modifier, WindowInsetsPadding.statusBarsPadding((composer.consume(LocalWindowInsets) as InsetsSnapshot).statusBars(), false, true, false, false, composer, 506))
        composer.endReplaceableGroup()
        return then
    }
}
