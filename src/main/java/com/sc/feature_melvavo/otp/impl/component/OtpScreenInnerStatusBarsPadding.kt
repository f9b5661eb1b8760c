/*
 * Adds to the given modifier the padding that insetsPadding derives from the current
 * LocalWindowInsets snapshot, with only its second Boolean flag set. Its code and group key match
 * OtpRetryExpiredStatusBarsPadding's, so the two can be swapped.
 */
package com.sc.feature_melvavo.otp.impl.component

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
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // Every step between startReplaceableGroup and endReplaceableGroup must run on each call
        // so that the group stays balanced. An early return would leave the group open.
        composer.startReplaceableGroup(-1764407723)
        val windowInsets = composer.consume(LocalWindowInsets)
        val value =
            WindowInsetsPadding.insetsPadding(
                (windowInsets as InsetsSnapshot).component1(),
                false,
                true,
                false,
                false,
                composer,
                506,
            )
        val obj = ModifierChain.then(modifier, value)
        composer.endReplaceableGroup()
        return obj
    }
}
