/*
 * Builds a CslSsoRepositoryHolder, handing it a single dependency resolved from the Koin scope by
 * parameter type.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.briririx.CslSsoRepositoryHolder

internal object CslSsoRepositoryHolderDefinition :
  Function2<Scope, ParametersHolder, CslSsoRepositoryHolder> {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): CslSsoRepositoryHolder {
    return CslSsoRepositoryHolder(scope.get())
  }

}
