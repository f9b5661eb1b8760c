/*
 * Creates a GetInvestmentsUseCase around the PortfolioRepository resolved from the calling scope,
 * and is registered as factory so that each request gets a new use case.
 */
package com.sc.feature_portfolio.di

import com.sc.feature_portfolio.domain.use_cases.GetInvestmentsUseCase
import app.investment2.PortfolioRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetInvestmentsUseCaseDefinition : (Scope, ParametersHolder) -> GetInvestmentsUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetInvestmentsUseCase {
        return GetInvestmentsUseCase(
            scope.get<PortfolioRepository>(),
        )
    }
}
