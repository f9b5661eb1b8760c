/*
 * Builds a GetWealthLendingLoanDetailsUseCase from its no-argument constructor, and gives each
 * caller its own instance because holdingsModule registers it as factory.
 */
package com.sc.feature_portfolio.di

import com.sc.feature_portfolio.domain.use_cases.GetWealthLendingLoanDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetWealthLendingLoanDetailsUseCaseDefinition : (Scope, ParametersHolder) -> GetWealthLendingLoanDetailsUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetWealthLendingLoanDetailsUseCase {
        return GetWealthLendingLoanDetailsUseCase(
        )
    }
}
