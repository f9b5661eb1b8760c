/*
 * Creates a TimelineTransactionsDetailUseCase from preferences and a translator, both resolved by
 * type from the Koin scope when the factory runs.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_portfolio.domain.use_cases.TimelineTransactionsDetailUseCase
import org.koin.core.scope.Scope

/**
 * Factory para TimelineTransactionsDetailUseCase
 */
internal object TimelineTransactionsDetailUseCaseFactory : (Scope, ParametersHolder) -> TimelineTransactionsDetailUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimelineTransactionsDetailUseCase {
        // Arguments are passed by name, so reordering the constructor's parameters does not change
        // which dependency goes where.
        return TimelineTransactionsDetailUseCase(
            repository = scope.get(),
            mccLabels = scope.get()
        )
    }
}
