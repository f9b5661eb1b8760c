/*
 * Builds a TimelineViewModel from one dependency that the Koin scope resolves by the constructor
 * parameter's type.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.timeline.TimelineViewModel

internal object TimelineViewModelDefinition :
  Function2<Scope, ParametersHolder, TimelineViewModel> {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): TimelineViewModel {
    return TimelineViewModel(scope.get())
  }

}
