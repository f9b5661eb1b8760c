/*
 * Creates a GetInvestmentsUseCase around the PortfolioRepository resolved from the calling scope,
 * and is registered as factory so that each request gets a new use case.
 */
package com.sc.feature_portfolio.di

import com.sc.feature_portfolio.domain.use_cases.GetInvestmentsUseCase
import app.investment2.PortfolioRepository
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetInvestmentsUseCaseDefinition : (Scope, DefinitionParameters) -> GetInvestmentsUseCase {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetInvestmentsUseCase {
        return GetInvestmentsUseCase(
            scope.get<PortfolioRepository>(),
        )
    }
}
