/*
 * Returns the given modifier followed by window-inset padding built from the current
 * LocalWindowInsets snapshot. Only the second of insetsPadding's four Boolean flags is set.
 * OtpScreenInnerStatusBarsPadding has identical code and group key, so both objects yield the same
 * modifier.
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

object OtpRetryExpiredStatusBarsPadding : ComposerKey {
    @Composable
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(-1764407723)
        // The cast below fails if this local holds anything other than an InsetsSnapshot.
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
