/*
 * Builds a CslSsoRepositoryHolder, handing it a single dependency resolved from the Koin scope by
 * parameter type.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import org.koin.core.scope.Scope
import app.briririx.CslSsoRepositoryHolder

internal object CslSsoRepositoryHolderDefinition :
  Function2<Scope, a_2, CslSsoRepositoryHolder> {
  override fun invoke(
    scope: Scope,
    params: a_2
  ): CslSsoRepositoryHolder {
    return CslSsoRepositoryHolder(scope.get())
  }

}
