/*
 * Creates TimelineTransactionsViewModel with the mapper and translator resolved from the Koin
 * scope; each invoke returns a separate view model, so any sharing depends on how it is
 * registered.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_timeline.ui.transactions.TimelineTransactionsViewModel
import org.koin.core.scope.Scope

internal object TimelineTransactionsViewModelFactory : Function2<Scope, ParametersHolder, TimelineTransactionsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimelineTransactionsViewModel {
        return TimelineTransactionsViewModel(
            repository = scope.get(),
            dispatcher = scope.get()
        )
    }
}
