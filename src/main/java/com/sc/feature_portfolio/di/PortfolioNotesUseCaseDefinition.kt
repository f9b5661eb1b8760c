/*
 * Creates a PortfolioNotesUseCase around the PortfolioRepository resolved from the calling scope,
 * and builds it again on every request, following its factory registration.
 */
package com.sc.feature_portfolio.di

import app.investment2.PortfolioRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.briririx.PortfolioNotesUseCase

internal object PortfolioNotesUseCaseDefinition : (Scope, ParametersHolder) -> PortfolioNotesUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PortfolioNotesUseCase {
        return PortfolioNotesUseCase(
            scope.get<PortfolioRepository>(),
        )
    }
}
