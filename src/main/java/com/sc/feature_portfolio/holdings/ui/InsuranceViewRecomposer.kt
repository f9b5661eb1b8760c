/*
 * Holds every argument of one InsuranceView call and repeats that call with the given composer
 * each time it is invoked.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.Composer

import app.account.ui.AccountScreen

import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.PortfolioEntity
import com.sc.feature_portfolio.holdings.HoldingsBehavior

import app.util.a1_2

// Re-invokes InsuranceView with the captured arguments.
internal class InsuranceViewRecomposer(
    private val data: PortfolioEntity,
    private val holdingsViewModel: HoldingsBehavior,
    private val wealthUIProvider: AccountScreen,
    private val standardAnalytics: StandardAnalytics,
    private val navigationToInsuranceDetailsScreen: Function0<Unit>,
    private val dividerBefore: Boolean,
    private val changed: Int,
    private val default: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, i: Int) {
        // The incoming i is ignored. The stored changed value has its lowest bit set by "or 1" and
        // is passed through a1_2.a, while default is passed unchanged.
        InsuranceView(data, holdingsViewModel, wealthUIProvider, standardAnalytics, navigationToInsuranceDetailsScreen, dividerBefore, composer, a1_2.a(changed or 1), default)
    }
}
