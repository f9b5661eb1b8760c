/*
 * Produces a CslRemoteSourceStability with its no-argument constructor, so creating it needs no
 * other definitions from the scope.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import app.csl.remote.CslRemoteSourceStability
import org.koin.core.scope.Scope

internal object CslRemoteSourceStabilityDefinition :
  Function2<Scope, a_2, CslRemoteSourceStability> {
  override fun invoke(
    scope: Scope,
    params: a_2,
  ): CslRemoteSourceStability {
    return CslRemoteSourceStability()
  }
}
