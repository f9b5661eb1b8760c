/*
 * Produces a GetWealthLendingLabelsUseCase with no injected dependencies; the scope and the
 * definition parameters are accepted only to fit the factory signature.
 */
package com.sc.feature_portfolio.di

import com.sc.feature_portfolio.domain.use_cases.GetWealthLendingLabelsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetWealthLendingLabelsUseCaseDefinition : (Scope, ParametersHolder) -> GetWealthLendingLabelsUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetWealthLendingLabelsUseCase {
        return GetWealthLendingLabelsUseCase(
        )
    }
}
