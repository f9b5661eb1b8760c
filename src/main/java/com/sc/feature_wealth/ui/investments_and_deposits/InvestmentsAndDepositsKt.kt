/*
 * Renders the top of the investments section. It shows a portfolio selector when the user has more
 * than one portfolio, then a thin gradient divider. The selected portfolio is observed from
 * WealthViewModel as LiveData, so the selector text recomposes when it changes. portfolioCount()
 * and investments() are read directly on each recomposition.
 */
package com.sc.feature_wealth.ui.investments_and_deposits

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalStringResolver
import com.sc.feature_wealth.ui.investment.portfolio_selector.PortfolioSelector
import com.sc.feature_wealth.ui.viewmodel.WealthViewModel
import eqwhbtf.an_2

@Composable
fun InvestmentsAndDeposits(
    wealthViewModel: WealthViewModel,
    onPortfolioSelectorClick: () -> Unit
) {
    // observeAsState yields null until the LiveData holds a value; the name below falls back in
    // that case.
    val selectedPortfolio by wealthViewModel.selectedPortfolio.observeAsState()
    Column {
        if (wealthViewModel.countPortfolios() > 1) {
            // Several names are joined with joinToString's default ", " separator, so ["A", "B"]
            // shows as "A, B". A null portfolio or a null names list uses the an_2.a(18364) string
            // instead.
            val portfolioName = selectedPortfolio?.names?.joinToString() ?: an_2.a(18364)
            PortfolioSelector(
                portfolioName = portfolioName,
                changeActionTitle = LocalStringResolver.current.getString(an_2.a(18365), null),
                onPortfolioSelectorClick = onPortfolioSelectorClick
            )
        }
        // The divider shows when investments exist or the selector was shown; with one portfolio
        // and no investments, the column stays empty.
        if (wealthViewModel.investments() != null || wealthViewModel.countPortfolios() > 1) {
            // Thin gradient divider
            val brush = Brush.linearGradient(
                0f to Color(0xFF1BC102),
                0.02f to Color(0xFFC1E9BE),
                1f to Color(0x00FFFF00)
            )
            // The gradient stops sit at 0, 0.02 and 1, so the first colour covers only the leading
            // 2% before blending toward a zero-alpha end.
            Box(
                Modifier.fillMaxWidth()
                    .background(brush)
                    .height(1.dp)
            )
        }
    }
}
