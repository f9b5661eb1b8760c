/*
 * Creates a PortfolioNotesUseCase around the PortfolioRepository resolved from the calling scope,
 * and builds it again on every request, following its factory registration.
 */
package com.sc.feature_portfolio.di

import app.investment2.PortfolioRepository
import di.params.DefinitionParameters
import org.koin.core.scope.Scope
import app.briririx.PortfolioNotesUseCase

internal object PortfolioNotesUseCaseDefinition : (Scope, DefinitionParameters) -> PortfolioNotesUseCase {
    override fun invoke(scope: Scope, params: DefinitionParameters): PortfolioNotesUseCase {
        return PortfolioNotesUseCase(
            scope.get<PortfolioRepository>(),
        )
    }
}
