/*
 * Builds a CombineImpressionUseCase from the offers repository found in the Koin scope; whichever
 * definition matches that parameter's type in the scope is the one used.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_model.use_cases.CombineImpressionUseCase
import org.koin.core.scope.Scope

internal object CombineImpressionUseCaseFactory : Function2<Scope, ParametersHolder, CombineImpressionUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CombineImpressionUseCase {
        return CombineImpressionUseCase(
            feedbackRepository = scope.get()
        )
    }
}
