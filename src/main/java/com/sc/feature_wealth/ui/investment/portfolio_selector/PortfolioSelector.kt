/*
 * Written for the investments header (InvestmentsAndDeposits), which names it: one full-width row
 * with the selected portfolio's name and a tappable change action.
 */
package com.sc.feature_wealth.ui.investment.portfolio_selector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun PortfolioSelector(
    portfolioName: String,
    changeActionTitle: String,
    onPortfolioSelectorClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = portfolioName)
        Text(text = changeActionTitle, modifier = Modifier.clickable { onPortfolioSelectorClick() })
    }
}
