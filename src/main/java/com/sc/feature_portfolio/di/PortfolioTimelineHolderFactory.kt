/*
 * Builds a PortfolioTimelineHolder from a portfolio repository and a timeline repository, each
 * resolved by type from the Koin scope at the moment of the call.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import org.koin.core.scope.Scope
import app.briririx.PortfolioTimelineHolder

/**
 * Factory para PortfolioTimelineHolder
 */
internal object PortfolioTimelineHolderFactory : (Scope, a_2) -> PortfolioTimelineHolder {
    override fun invoke(scope: Scope, parameters: a_2): PortfolioTimelineHolder {
        return PortfolioTimelineHolder(
            portfolioRepository = scope.get(),
            timelineRepository = scope.get()
        )
    }
}
