/*
 * Creates a GetLocalPortfoliosUseCase over the portfolio repository resolved from the Koin scope
 * and returns a new use case on every call.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import com.sc.feature_portfolio.domain.use_cases.GetLocalPortfoliosUseCase
import org.koin.core.scope.Scope

internal object GetLocalPortfoliosUseCaseFactory : (Scope, a_2) -> GetLocalPortfoliosUseCase {
    override fun invoke(scope: Scope, parameters: a_2): GetLocalPortfoliosUseCase {
        return GetLocalPortfoliosUseCase(portfolioRepository = scope.get())
    }
}
