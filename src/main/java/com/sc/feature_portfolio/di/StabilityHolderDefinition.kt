/*
 * Creates a StabilityHolder with its no-argument constructor, so it takes nothing from the scope.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.managetab.data.StabilityHolder
import org.koin.core.scope.Scope

internal object StabilityHolderDefinition :
  Function2<Scope, ParametersHolder, StabilityHolder> {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): StabilityHolder {
    return StabilityHolder()
  }

}
