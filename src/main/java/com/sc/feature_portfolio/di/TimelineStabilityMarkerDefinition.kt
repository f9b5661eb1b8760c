/*
 * Creates a TimelineStabilityMarker with no dependencies, so nothing is drawn from the scope and
 * each invoke returns a new marker.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.timeline.TimelineStabilityMarker
import org.koin.core.scope.Scope

object TimelineStabilityMarkerDefinition : (Scope, ParametersHolder) -> TimelineStabilityMarker {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TimelineStabilityMarker {
    return TimelineStabilityMarker()
  }
}
