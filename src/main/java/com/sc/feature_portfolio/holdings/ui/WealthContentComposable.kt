/*
 * Composable lambda that draws the AccountScreen account header. It passes the given modifier, the
 * captured HoldingsState and the privacy-mode flag (the behavior's isAlternateTheme).
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import app.wealth.holdings.HoldingsState
import app.account.ui.AccountScreen

internal class WealthContentComposable(
    private val wealthUIProvider: AccountScreen,
    private val investmentUiState: HoldingsState,
    private val holdingsViewModel: HoldingsBehavior
) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        // The privacy-mode flag is read during composition, so the header gets a snapshot of
        // its value.
        wealthUIProvider.AccountHeader(
            modifier,
            investmentUiState,
            holdingsViewModel.isAlternateTheme.value,
        )
    }
}
