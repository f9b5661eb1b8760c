/*
 * Supplies a GetWealthLendingAssetDetailsUseCase built with no arguments, so this definition has
 * no dependencies that could fail to resolve, and it ignores its parameters.
 */
package com.sc.feature_portfolio.di

import com.sc.feature_portfolio.domain.use_cases.GetWealthLendingAssetDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetWealthLendingAssetDetailsUseCaseDefinition : (Scope, ParametersHolder) -> GetWealthLendingAssetDetailsUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetWealthLendingAssetDetailsUseCase {
        return GetWealthLendingAssetDetailsUseCase(
        )
    }
}
