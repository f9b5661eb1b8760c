/*
 * Binds CslRemoteSource to CslRemoteSourceImpl, built on a BaseCSLClient that the Koin scope
 * resolves.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_network.util.BaseCSLClient
import app.csl.remote.CslRemoteSource
import app.csl.remote.CslRemoteSourceImpl
import org.koin.core.scope.Scope

internal object CslRemoteSourceDefinition :
  Function2<Scope, ParametersHolder, CslRemoteSource> {
  override fun invoke(scope: Scope, params: ParametersHolder): CslRemoteSource {
    return CslRemoteSourceImpl(
      scope.get<BaseCSLClient>(),
    )
  }
}
