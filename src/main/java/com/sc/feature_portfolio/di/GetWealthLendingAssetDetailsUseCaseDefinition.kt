/*
 * Supplies a GetWealthLendingAssetDetailsUseCase built with no arguments, so this definition has
 * no dependencies that could fail to resolve, and it ignores its parameters.
 */
package com.sc.feature_portfolio.di

import com.sc.feature_portfolio.domain.use_cases.GetWealthLendingAssetDetailsUseCase
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetWealthLendingAssetDetailsUseCaseDefinition : (Scope, DefinitionParameters) -> GetWealthLendingAssetDetailsUseCase {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetWealthLendingAssetDetailsUseCase {
        return GetWealthLendingAssetDetailsUseCase(
        )
    }
}
