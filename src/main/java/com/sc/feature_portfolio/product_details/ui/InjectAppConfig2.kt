/*
 * Resolves AppConfig2 through Koin on each invoke, using the supplied qualifier and parameters.
 */
package com.sc.feature_portfolio.product_details.ui

import app.localization.AppConfig2
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition

class InjectAppConfig2(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : () -> Any {
  @OptIn(KoinInternalApi::class)
  override fun invoke(): Any {
    // The component's own scope is preferred when it has one; otherwise the lookup starts from its
    // Koin instance.
    val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
    return scope.get<Any>(AppConfig2::class, qualifier, parameters)
  }
}
