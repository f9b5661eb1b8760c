/*
 * Binds CslRemoteSource to CslRemoteSourceImpl, built on a BaseCSLClient that the Koin scope
 * resolves.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import com.sc.core_network.util.BaseCSLClient
import app.csl.remote.CslRemoteSource
import app.csl.remote.CslRemoteSourceImpl
import org.koin.core.scope.Scope

internal object CslRemoteSourceDefinition :
  Function2<Scope, a_2, CslRemoteSource> {
  override fun invoke(scope: Scope, params: a_2): CslRemoteSource {
    return CslRemoteSourceImpl(
      scope.get<BaseCSLClient>(),
    )
  }
}
