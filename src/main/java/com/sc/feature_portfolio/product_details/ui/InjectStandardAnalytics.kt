/*
 * Resolves StandardAnalytics through Koin whenever it is invoked, forwarding the optional
 * qualifier and parameters unchanged.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.analytics.StandardAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

class InjectStandardAnalytics(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> Any)?
) : () -> Any {
  override fun invoke(): Any {
    // A KoinScopeComponent resolves from its own scope, and any other component resolves from the
    // one reached through getKoin().
    val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().a.d
    return scope.b(parameters, StandardAnalytics::class, qualifier)
  }
}
