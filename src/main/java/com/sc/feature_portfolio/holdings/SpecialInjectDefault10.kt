/*
 * Resolves a PaymentActions when invoked, using thisInject as the scope if it is a KoinScopeComponent, else its
 * getKoin() container, with the stored qualifier.
 */
package com.sc.feature_portfolio.holdings

import app.ui.callbacks.PaymentActions
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class SpecialInjectDefault10(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Function0<Any> {
    @OptIn(KoinInternalApi::class)
    public override operator fun invoke(): Any {
      val current = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
      return current.get<Any>(PaymentActions::class, qualifier, parameters)
    }
}
