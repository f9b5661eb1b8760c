/*
 * Creates the PortfolioHolder singleton, which takes its PortfolioRepository at the moment of
 * first resolution and keeps that reference afterwards.
 */
package com.sc.feature_portfolio.di

import app.investment2.PortfolioRepository
import di.params.DefinitionParameters
import org.koin.core.scope.Scope
import app.overview.PortfolioHolder

internal object PortfolioHolderDefinition : (Scope, DefinitionParameters) -> PortfolioHolder {
    override fun invoke(scope: Scope, params: DefinitionParameters): PortfolioHolder {
        return PortfolioHolder(
            scope.get<PortfolioRepository>(),
        )
    }
}
