/*
 * Supplies the pledged-asset detail screen as a composable function object: each invocation reads
 * the view model's current asset instrument and shows its detail view, or draws nothing when the
 * instrument is null.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer

internal class PledgedAssetsTypeDetailContent (private val viewModel : WealthLendingSummaryViewModel) :
    Function2<Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer?, i: Int) {
        // Content is drawn whenever i masked with 11 differs from 2, or when c() returns false.
        if (i and 11 != 2 || !composer!!.c(
            )
        ) {
            val instrument = viewModel.assetInstrument.d()
            if (instrument != null) {
                showAssetInstrumentDetailView(instrument, composer, 8)
            }
        } else {
            // Nothing changed and the composer may skip this group.
            composer.j()
        }
    }
}
