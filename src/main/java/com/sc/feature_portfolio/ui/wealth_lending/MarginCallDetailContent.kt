/*
 * A composable lambda that renders the margin-call section from the fragment's view model and
 * strings. MarginCallDetailPopup uses it as its body.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer

internal class MarginCallDetailContent(private val fragment: WealthLendingSummaryFragment) : Function2<Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer?, changed: Int) {
        if ((changed and 0b1011) != 0b0010 || !composer!!.c()) {
            // Both arguments are read from the fragment at each invocation. The trailing ints
            // 0b0100_1000 and 0b0000 go through unchanged.
            marginCallSection(
                fragment.viewModel,
                fragment.strings,
                composer,
                0b0100_1000,
                0b0000
            )
        } else {
            composer.j()
        }
    }
}
