/*
 * Resolves a PortfolioFeedUseCase through Koin on every invoke, passing along the given qualifier
 * and parameters, and caches nothing.
 */
package com.sc.feature_portfolio.product_details.ui

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import app.briririx.PortfolioFeedUseCase

class InjectPortfolioFeedUseCase(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> Any)?
) : () -> Any {
  override fun invoke(): Any {
    // Uses the component's own scope when it is a KoinScopeComponent; otherwise it uses the value
    // reached from its Koin instance.
    val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().a.d
    return scope.b(parameters, PortfolioFeedUseCase::class, qualifier)
  }
}
