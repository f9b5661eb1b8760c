/*
 * Creates a TimelineStabilityMarker with no dependencies, so nothing is drawn from the scope and
 * each invoke returns a new marker.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import app.timeline.TimelineStabilityMarker
import org.koin.core.scope.Scope

object TimelineStabilityMarkerDefinition : (Scope, a_2) -> TimelineStabilityMarker {
  override fun invoke(scope: Scope, parameters: a_2): TimelineStabilityMarker {
    return TimelineStabilityMarker()
  }
}
