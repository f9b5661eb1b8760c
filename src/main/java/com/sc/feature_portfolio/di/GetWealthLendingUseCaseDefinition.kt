/*
 * Creates a GetWealthLendingUseCase with an empty constructor, pulling nothing from the scope;
 * each request through holdingsModule yields a distinct instance.
 */
package com.sc.feature_portfolio.di

import com.sc.feature_portfolio.domain.use_cases.GetWealthLendingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetWealthLendingUseCaseDefinition : (Scope, ParametersHolder) -> GetWealthLendingUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetWealthLendingUseCase {
        return GetWealthLendingUseCase(
        )
    }
}
