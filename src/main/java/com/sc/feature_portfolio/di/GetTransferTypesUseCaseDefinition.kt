/*
 * Creates a GetTransferTypesUseCase with no dependencies; the scope and parameters go unused, and
 * each factory request returns a new instance.
 */
package com.sc.feature_portfolio.di

import com.sc.core_model.use_cases.GetTransferTypesUseCase
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetTransferTypesUseCaseDefinition : (Scope, DefinitionParameters) -> GetTransferTypesUseCase {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetTransferTypesUseCase {
        return GetTransferTypesUseCase(
        )
    }
}
