/*
 * Creates a GetTransferTypesUseCase with no dependencies; the scope and parameters go unused, and
 * each factory request returns a new instance.
 */
package com.sc.feature_portfolio.di

import com.sc.core_model.use_cases.GetTransferTypesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTransferTypesUseCaseDefinition : (Scope, ParametersHolder) -> GetTransferTypesUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetTransferTypesUseCase {
        return GetTransferTypesUseCase(
        )
    }
}
