/*
 * Creates a StabilityHolder with its no-argument constructor, so it takes nothing from the scope.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import app.managetab.data.StabilityHolder
import org.koin.core.scope.Scope

internal object StabilityHolderDefinition :
  Function2<Scope, a_2, StabilityHolder> {
  override fun invoke(
    scope: Scope,
    params: a_2
  ): StabilityHolder {
    return StabilityHolder()
  }

}
