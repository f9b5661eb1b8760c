/*
 * Builds a PortfolioTimelineHolder from a portfolio repository and a timeline repository, each
 * resolved by type from the Koin scope at the moment of the call.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.briririx.PortfolioTimelineHolder

/**
 * Factory para PortfolioTimelineHolder
 */
internal object PortfolioTimelineHolderFactory : (Scope, ParametersHolder) -> PortfolioTimelineHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PortfolioTimelineHolder {
        return PortfolioTimelineHolder(
            portfolioRepository = scope.get(),
            timelineRepository = scope.get()
        )
    }
}
