/*
 * Returns a new GetWealthLendingAssetUseCase on every factory request, and uses neither the scope
 * nor the parameters, because the constructor takes no arguments.
 */
package com.sc.feature_portfolio.di

import com.sc.feature_portfolio.domain.use_cases.GetWealthLendingAssetUseCase
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetWealthLendingAssetUseCaseDefinition : (Scope, DefinitionParameters) -> GetWealthLendingAssetUseCase {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetWealthLendingAssetUseCase {
        return GetWealthLendingAssetUseCase(
        )
    }
}
