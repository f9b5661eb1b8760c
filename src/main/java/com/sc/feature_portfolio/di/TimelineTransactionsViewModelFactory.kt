/*
 * Creates TimelineTransactionsViewModel with the mapper and translator resolved from the Koin
 * scope; each invoke returns a separate view model, so any sharing depends on how it is
 * registered.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import com.sc.feature_timeline.ui.transactions.TimelineTransactionsViewModel
import org.koin.core.scope.Scope

private object TimelineTransactionsViewModelFactory : Function2<Scope, a_2, TimelineTransactionsViewModel> {
    override fun invoke(scope: Scope, parameters: a_2): TimelineTransactionsViewModel {
        return TimelineTransactionsViewModel(
            mapper = scope.get(),
            translator = scope.get()
        )
    }
}
