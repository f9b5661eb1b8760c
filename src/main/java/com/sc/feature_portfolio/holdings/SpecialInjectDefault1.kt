/*
 * Lazily resolves a HoldingsStateUtil on each invoke, taking the scope from thisInject when it is
 * a KoinScopeComponent and otherwise from thisInject.getKoin().
 */
package com.sc.feature_portfolio.holdings

import com.sc.feature_portfolio.holdings.utils.HoldingsStateUtil
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class SpecialInjectDefault1(
  private val thisInject: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Function0<Any> {
    @OptIn(KoinInternalApi::class)
    public override operator fun invoke(): Any {
      val current = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
      return current.get<Any>(HoldingsStateUtil::class, qualifier, parameters)
    }
}
