/*
 * Creates the PortfolioHolder singleton, which takes its PortfolioRepository at the moment of
 * first resolution and keeps that reference afterwards.
 */
package com.sc.feature_portfolio.di

import app.investment2.PortfolioRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.overview.PortfolioHolder

internal object PortfolioHolderDefinition : (Scope, ParametersHolder) -> PortfolioHolder {
    override fun invoke(scope: Scope, params: ParametersHolder): PortfolioHolder {
        return PortfolioHolder(
            scope.get<PortfolioRepository>(),
        )
    }
}
