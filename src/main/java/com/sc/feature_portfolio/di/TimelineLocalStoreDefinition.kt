/*
 * Creates a TimelineLocalStore with no constructor arguments, and TimelineLookupDefinition takes
 * this type as its single dependency.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import org.koin.core.scope.Scope
import timeline.TimelineLocalStore

object TimelineLocalStoreDefinition : (Scope, a_2) -> TimelineLocalStore {
  override fun invoke(scope: Scope, parameters: a_2): TimelineLocalStore {
    return TimelineLocalStore()
  }
}
