/*
 * Wraps the scope's TimelineRepository in a new HomeTimelineHolder on every invoke, and the
 * definition object keeps no other state.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import app.investment2.TimelineRepository
import app.briririx.HomeTimelineHolder
import org.koin.core.scope.Scope

object HomeTimelineHolderDefinition : (Scope, a_2) -> HomeTimelineHolder {
  override fun invoke(scope: Scope, parameters: a_2): HomeTimelineHolder {
    return HomeTimelineHolder(scope.b(null, TimelineRepository::class, null))
  }
}
