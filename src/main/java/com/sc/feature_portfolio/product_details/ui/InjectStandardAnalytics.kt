/*
 * Resolves StandardAnalytics through Koin whenever it is invoked, forwarding the optional
 * qualifier and parameters unchanged.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.analytics.StandardAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition

class InjectStandardAnalytics(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : () -> Any {
  @OptIn(KoinInternalApi::class)
  override fun invoke(): Any {
    // A KoinScopeComponent resolves from its own scope, and any other component resolves from the
    // one reached through getKoin().
    val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
    return scope.get<Any>(StandardAnalytics::class, qualifier, parameters)
  }
}
