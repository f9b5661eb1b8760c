/*
 * Produces a GetWealthLendingLabelsUseCase with no injected dependencies; the scope and the
 * definition parameters are accepted only to fit the factory signature.
 */
package com.sc.feature_portfolio.di

import com.sc.feature_portfolio.domain.use_cases.GetWealthLendingLabelsUseCase
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetWealthLendingLabelsUseCaseDefinition : (Scope, DefinitionParameters) -> GetWealthLendingLabelsUseCase {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetWealthLendingLabelsUseCase {
        return GetWealthLendingLabelsUseCase(
        )
    }
}
