/*
 * Holds every argument of one InsuranceView call and repeats that call in the current composition
 * each time it is invoked.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composable

import app.account.ui.AccountScreen

import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.PortfolioEntity
import com.sc.feature_portfolio.holdings.HoldingsBehavior

// Re-invokes InsuranceView with the captured arguments.
internal class InsuranceViewRecomposer(
    private val data: PortfolioEntity,
    private val holdingsViewModel: HoldingsBehavior,
    private val wealthUIProvider: AccountScreen,
    private val standardAnalytics: StandardAnalytics,
    private val navigationToInsuranceDetailsScreen: Function0<Unit>,
    private val dividerBefore: Boolean,
) {

    @Composable
    operator fun invoke() {
        InsuranceView(data, holdingsViewModel, wealthUIProvider, standardAnalytics, navigationToInsuranceDetailsScreen, dividerBefore)
    }
}
