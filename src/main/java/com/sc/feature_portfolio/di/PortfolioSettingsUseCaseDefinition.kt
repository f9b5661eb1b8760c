/*
 * Provides a PortfolioSettingsUseCase backed by the scope's PortfolioRepository, and ignores any
 * parameters passed to get; holdingsModule registers it as factory.
 */
package com.sc.feature_portfolio.di

import app.investment2.PortfolioRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.briririx.PortfolioSettingsUseCase

internal object PortfolioSettingsUseCaseDefinition : (Scope, ParametersHolder) -> PortfolioSettingsUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PortfolioSettingsUseCase {
        return PortfolioSettingsUseCase(
            scope.get<PortfolioRepository>(),
        )
    }
}
