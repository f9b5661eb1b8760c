/*
 * Resolves a ConfirmationListener through Koin every time it is invoked, using the given qualifier
 * and optional parameters.
 */
package com.sc.feature_portfolio.product_details.ui

import app.ui.callbacks.ConfirmationListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

class InjectConfirmationListener(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> Any)?
) : () -> Any {
  override fun invoke(): Any {
    // Scoped components look up in their own scope, and others through their Koin instance; the
    // result is returned as Any.
    val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().a.d
    return scope.b(parameters, ConfirmationListener::class, qualifier)
  }
}
