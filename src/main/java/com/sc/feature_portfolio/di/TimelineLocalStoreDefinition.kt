/*
 * Creates a TimelineLocalStore with no constructor arguments, and TimelineLookupDefinition takes
 * this type as its single dependency.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import timeline.TimelineLocalStore

object TimelineLocalStoreDefinition : (Scope, ParametersHolder) -> TimelineLocalStore {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TimelineLocalStore {
    return TimelineLocalStore()
  }
}
