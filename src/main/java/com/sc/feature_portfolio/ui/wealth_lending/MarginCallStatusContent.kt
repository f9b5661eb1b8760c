/*
 * A composable lambda that draws the margin-call status bar that matches the view model's current
 * sub-status.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer

internal class MarginCallStatusContent(private val fragment: WealthLendingSummaryFragment) : Function2<Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer?, changed: Int) {
        if ((changed and 0b1011) != 0b0010 || !composer!!.c()) {
            // Calling toString on a null wealthLending value or a null sub-status yields the text
            // "null". When fromSubStatus then returns null, the let block is skipped and no bar is
            // drawn.
            val subStatusTxt = fragment.viewModel.wealthLending.value?.marginCallSubStatus.toString()
            WealthLendingSummaryFragment.MarginCallStatusBar.Companion.fromSubStatus(subStatusTxt)?.let { bar -> marginCallStatusBar(bar.statusIdx, composer, 0b0000) }
        } else {
            composer.j()
        }
    }
}
