/*
 * Builds a TimelineViewModel from one dependency that the Koin scope resolves by the constructor
 * parameter's type.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import org.koin.core.scope.Scope
import app.timeline.TimelineViewModel

internal object TimelineViewModelDefinition :
  Function2<Scope, a_2, TimelineViewModel> {
  override fun invoke(
    scope: Scope,
    params: a_2
  ): TimelineViewModel {
    return TimelineViewModel(scope.get())
  }

}
