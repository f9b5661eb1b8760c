/*
 * Resolves a ConfirmationListener through Koin every time it is invoked, using the given qualifier
 * and optional parameters.
 */
package com.sc.feature_portfolio.product_details.ui

import app.ui.callbacks.ConfirmationListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition

class InjectConfirmationListener(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : () -> Any {
  @OptIn(KoinInternalApi::class)
  override fun invoke(): Any {
    // Scoped components look up in their own scope, and others through their Koin instance; the
    // result is returned as Any.
    val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
    return scope.get<Any>(ConfirmationListener::class, qualifier, parameters)
  }
}
