/*
 * Builds a TimelineTransactionViewModel from sixteen dependencies taken from the Koin scope, each
 * matched to its constructor parameter by position and inferred type.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import com.sc.feature_portfolio.timeline_transaction.TimelineTransactionViewModel
import eqwhbtf.an_2
import org.koin.core.scope.Scope

internal object TimelineTransactionViewModelDefinition
  : Function2<Scope, ParametersHolder, TimelineTransactionViewModel> {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): TimelineTransactionViewModel {
    return TimelineTransactionViewModel(
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(named(an_2.a(46199))),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
    )
  }

}
