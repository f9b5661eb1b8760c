/*
 * Returns a new GetWealthLendingAssetUseCase on every factory request, and uses neither the scope
 * nor the parameters, because the constructor takes no arguments.
 */
package com.sc.feature_portfolio.di

import com.sc.feature_portfolio.domain.use_cases.GetWealthLendingAssetUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetWealthLendingAssetUseCaseDefinition : (Scope, ParametersHolder) -> GetWealthLendingAssetUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetWealthLendingAssetUseCase {
        return GetWealthLendingAssetUseCase(
        )
    }
}
