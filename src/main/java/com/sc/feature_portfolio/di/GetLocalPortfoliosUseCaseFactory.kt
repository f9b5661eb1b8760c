/*
 * Creates a GetLocalPortfoliosUseCase over the portfolio repository resolved from the Koin scope
 * and returns a new use case on every call.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_portfolio.domain.use_cases.GetLocalPortfoliosUseCase
import org.koin.core.scope.Scope

internal object GetLocalPortfoliosUseCaseFactory : (Scope, ParametersHolder) -> GetLocalPortfoliosUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLocalPortfoliosUseCase {
        return GetLocalPortfoliosUseCase(portfolioRepository = scope.get())
    }
}
