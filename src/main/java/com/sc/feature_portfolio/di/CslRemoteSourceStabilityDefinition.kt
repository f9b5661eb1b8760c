/*
 * Produces a CslRemoteSourceStability with its no-argument constructor, so creating it needs no
 * other definitions from the scope.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.csl.remote.CslRemoteSourceStability
import org.koin.core.scope.Scope

internal object CslRemoteSourceStabilityDefinition :
  Function2<Scope, ParametersHolder, CslRemoteSourceStability> {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder,
  ): CslRemoteSourceStability {
    return CslRemoteSourceStability()
  }
}
