/*
 * Builds a TimelineLookup on a TimelineLocalStore, the type that TimelineLocalStoreDefinition
 * creates without arguments, and builds a new lookup per invoke.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timeline.TimelineLocalStore
import timeline.TimelineLookup

object TimelineLookupDefinition : (Scope, ParametersHolder) -> TimelineLookup {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TimelineLookup {
    return TimelineLookup(scope.get(TimelineLocalStore::class, null, null))
  }
}
