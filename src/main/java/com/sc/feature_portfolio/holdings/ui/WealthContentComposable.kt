/*
 * Composable lambda that draws the AccountScreen account header. It passes the given modifier, the
 * captured HoldingsState and the current value of the behavior's loadingFlow. It follows Compose's
 * changed-bit protocol, so it can skip work when the modifier is unchanged.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.b_2
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import app.wealth.holdings.HoldingsState
import app.account.ui.AccountScreen

internal class WealthContentComposable(
    private val wealthUIProvider: AccountScreen,
    private val investmentUiState: HoldingsState,
    private val holdingsViewModel: HoldingsBehavior
) : @Composable() Function3<b_2, Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(modifier: b_2, composer: Composer?, changed: Int) {
        // The low three bits of changed describe the modifier: 0b100 means changed, 0b010 means
        // the same, and 0 means the composer has to be asked.
        var dirty = changed
        // Records whether the first argument changed since the last composition
        if (dirty and 0b1110 == 0) {
            dirty = dirty or if (composer!!.changed(modifier)) 0b100 else 0b010
        }
        // Skips recomposition when nothing changed and the composer allows skipping
        if (dirty and 0b1011011 == 0b0010010 && composer!!.skipping) {
            // For example, changed 0b10000 with an unchanged modifier gives dirty 0b10010, which
            // passes the mask test, so the group is skipped while the composer is skipping.
            composer.skipToGroupEnd()
        } else {
            // loadingFlow is read during composition, so the header gets a snapshot of its value;
            // the modifier bits are forwarded with fixed bits ORed on.
            this@WealthContentComposable.wealthUIProvider.AccountHeader(
                modifier =
                    modifier,
                state = this@WealthContentComposable.investmentUiState,
                loadingState = this@WealthContentComposable.holdingsViewModel.loadingFlow.value,
                `$composer` = composer,
                `$changed` = dirty and 0b1110 or 0b1000001000000
            )
        }
    }
}
