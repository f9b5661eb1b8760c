/*
 * Builds a SpendAnalysisHolder for Koin, passing it one dependency that the scope resolves from
 * the constructor parameter's type.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.briririx.SpendAnalysisHolder

internal object SpendAnalysisHolderDefinition :
  Function2<Scope, ParametersHolder, SpendAnalysisHolder> {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): SpendAnalysisHolder {
    return SpendAnalysisHolder(scope.get())
  }

}
