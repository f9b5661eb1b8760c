/*
 * Builds a TimelineLookup on a TimelineLocalStore, the type that TimelineLocalStoreDefinition
 * creates without arguments, and builds a new lookup per invoke.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import org.koin.core.scope.Scope
import timeline.TimelineLocalStore
import timeline.TimelineLookup

object TimelineLookupDefinition : (Scope, a_2) -> TimelineLookup {
  override fun invoke(scope: Scope, parameters: a_2): TimelineLookup {
    return TimelineLookup(scope.b(null, TimelineLocalStore::class, null))
  }
}
