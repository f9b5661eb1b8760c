/*
 * Resolves a PortfolioDetailsUseCase through Koin each time it is invoked, with the given
 * qualifier and optional parameters.
 */
package com.sc.feature_portfolio.product_details.ui

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import app.briririx.PortfolioDetailsUseCase

class InjectPortfolioDetailsUseCase(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : () -> Any {
  @OptIn(KoinInternalApi::class)
  override fun invoke(): Any {
    // A scoped component supplies its own scope; any other component goes through getKoin(), so
    // the lookup is repeated on every call.
    val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
    return scope.get(PortfolioDetailsUseCase::class, qualifier, parameters)
  }
}
