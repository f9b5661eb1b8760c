/*
 * Provides a PortfolioSettingsUseCase backed by the scope's PortfolioRepository, and ignores any
 * parameters passed to get; holdingsModule registers it as factory.
 */
package com.sc.feature_portfolio.di

import app.investment2.PortfolioRepository
import di.params.DefinitionParameters
import org.koin.core.scope.Scope
import app.briririx.PortfolioSettingsUseCase

internal object PortfolioSettingsUseCaseDefinition : (Scope, DefinitionParameters) -> PortfolioSettingsUseCase {
    override fun invoke(scope: Scope, params: DefinitionParameters): PortfolioSettingsUseCase {
        return PortfolioSettingsUseCase(
            scope.get<PortfolioRepository>(),
        )
    }
}
