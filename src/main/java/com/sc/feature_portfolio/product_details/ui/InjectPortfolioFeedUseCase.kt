/*
 * Resolves a PortfolioFeedUseCase through Koin on every invoke, passing along the given qualifier
 * and parameters, and caches nothing.
 */
package com.sc.feature_portfolio.product_details.ui

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import app.briririx.PortfolioFeedUseCase

class InjectPortfolioFeedUseCase(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : () -> Any {
  @OptIn(KoinInternalApi::class)
  override fun invoke(): Any {
    // Uses the component's own scope when it is a KoinScopeComponent; otherwise it uses the value
    // reached from its Koin instance.
    val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
    return scope.get<Any>(PortfolioFeedUseCase::class, qualifier, parameters)
  }
}
