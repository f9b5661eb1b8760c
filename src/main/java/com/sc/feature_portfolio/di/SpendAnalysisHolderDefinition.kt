/*
 * Builds a SpendAnalysisHolder for Koin, passing it one dependency that the scope resolves from
 * the constructor parameter's type.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import org.koin.core.scope.Scope
import app.briririx.SpendAnalysisHolder

internal object SpendAnalysisHolderDefinition :
  Function2<Scope, a_2, SpendAnalysisHolder> {
  override fun invoke(
    scope: Scope,
    params: a_2
  ): SpendAnalysisHolder {
    return SpendAnalysisHolder(scope.get())
  }

}
