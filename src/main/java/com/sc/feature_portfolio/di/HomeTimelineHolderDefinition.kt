/*
 * Wraps the scope's TimelineRepository in a new HomeTimelineHolder on every invoke, and the
 * definition object keeps no other state.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.investment2.TimelineRepository
import app.briririx.HomeTimelineHolder
import org.koin.core.scope.Scope

object HomeTimelineHolderDefinition : (Scope, ParametersHolder) -> HomeTimelineHolder {
  override fun invoke(scope: Scope, parameters: ParametersHolder): HomeTimelineHolder {
    return HomeTimelineHolder(scope.get(TimelineRepository::class, null, null))
  }
}
