/*
 * Resolves a PortfolioAllocationUseCase through Koin on each invoke, passing the optional
 * qualifier and parameters straight through.
 */
package com.sc.feature_portfolio.product_details.ui

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import app.briririx.PortfolioAllocationUseCase

class InjectPortfolioAllocationUseCase(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : () -> Any {
  @OptIn(KoinInternalApi::class)
  override fun invoke(): Any {
    // The scope is chosen per call: the component's own scope if it is scoped, otherwise the one
    // reached from getKoin().
    val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
    return scope.get(PortfolioAllocationUseCase::class, qualifier, parameters)
  }
}
