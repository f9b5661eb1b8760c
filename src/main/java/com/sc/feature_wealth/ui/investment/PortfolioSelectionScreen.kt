/*
 * Builds the portfolio picker from the view model. It reads the selected portfolio as observed
 * state and takes the portfolio list from the first investment-account section whose selector
 * loaded successfully, then hands both to WealthPortfolioSelectorScreen. Picking a portfolio logs
 * an analytics event, asks the view model to select it by id, then closes. A null pick closes
 * without logging, and the close action logs its own event first. Every close path passes true to
 * onCloseClick.
 */
package com.sc.feature_wealth.ui.investment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.sc.core_config.LocalTranslations
import com.sc.core_model.entities.InvestmentAccountSection
import com.sc.feature_wealth.ui.portfoliopicker.WealthPortfolioSelectorScreen
import com.sc.feature_wealth.ui.viewmodel.WealthViewModel
import eqwhbtf.an_2
import app.network.response.Outcome
import unnamed.OperationAnalyticsID

@Composable
fun PortfolioSelectionScreen(wealthViewModel: WealthViewModel, onCloseClick: (Boolean) -> Unit) {
    val selectedPortfolioValue by wealthViewModel.selectedPortfolio.observeAsState()

    // Any missing link in this chain gives null: no portfolio, no investment-account section, or a
    // selector that is not a Success. The list then falls back to empty.
    val portfolioSelector =
        wealthViewModel.portfolio?.sections?.firstOrNull { it is InvestmentAccountSection }
            ?.let { it as InvestmentAccountSection }?.selector?.takeIf { it is Outcome.Success }
            ?.let { (it as Outcome.Success).data }

    val title = LocalTranslations.current.resolve(an_2.a(22269), null)
    // The count placeholder gets the number of portfolios, for example 3 for three portfolios, and
    // 0 when the selector is null.
    val body = LocalTranslations.current.resolve(
        an_2.a(22271),
        mapOf(an_2.a(22270) to (portfolioSelector?.portfolios?.size ?: 0))
    )
    val portfolios = portfolioSelector?.portfolios ?: emptyList()
    val selectedPortfolio = selectedPortfolioValue
    val totalPortfolioValue = selectedPortfolioValue?.totalPortfolioValue

    // The picker's declared form: the text that counts the portfolios is its investments line, the
    // selected portfolio's total its value.
    WealthPortfolioSelectorScreen(title = title,
        totalInvestmentsString = body,
        localPortfolios = portfolios,
        selectedPortfolio = selectedPortfolio,
        portfolioValue = totalPortfolioValue,
        onSelectPortfolio = {
            if (it != null) {
                wealthViewModel.getAnalytics().trackAction(
                    OperationAnalyticsID.PortfolioSelectorSelectPortfolioCTA.value)
                // Selection goes by id, so the view model decides which entity becomes selected.
                wealthViewModel.selectPortfolio(it.id)
                onCloseClick.invoke(true)
            } else {
                onCloseClick.invoke(true)
            }
        }) {
        // This trailing lambda is the screen's close action, separate from the portfolio click
        // listener above.
        wealthViewModel.getAnalytics().trackAction(
            OperationAnalyticsID.PortfolioSelectorCloseCTA.value)
        onCloseClick.invoke(true)}
}
