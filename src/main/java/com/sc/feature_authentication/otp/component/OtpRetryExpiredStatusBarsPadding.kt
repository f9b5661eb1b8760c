/*
 * Builds a modifier that appends status-bar padding, read from the current LocalWindowInsets,
 * after the incoming modifier.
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

object OtpRetryExpiredStatusBarsPadding : ComposerKey {
    @Composable
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ): Modifier {
        // Start and end must stay paired around the inset read, or the composer's group tree
        // becomes unbalanced.
        composer.startReplaceableGroup(-1764407723)
        val then = ModifierChain.then(modifier, WindowInsetsPadding.statusBarsPadding((composer.consume(LocalWindowInsets) as InsetsSnapshot).statusBars(), false, true, false, false, composer, 506))
        composer.endReplaceableGroup()
        return then
    }
}
