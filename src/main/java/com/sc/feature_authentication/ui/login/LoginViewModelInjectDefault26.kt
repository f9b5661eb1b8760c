/*
 * Wraps the Koin lookup for StandardAnalytics in a function object: the component, qualifier and
 * parameters are captured once at construction and reused unchanged on every invoke call.
 */
package com.sc.feature_authentication.ui.login

import org.koin.core.annotation.KoinInternalApi
import com.sc.analytics.StandardAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
class LoginViewModelInjectDefault26(
  val component: KoinComponent,
  val qualifier: Qualifier?,
  val parameters: ParametersDefinition?
) : () -> StandardAnalytics {
  override fun invoke(): StandardAnalytics {
    // A scoped component resolves from its own scope, anything else from the root scope
    val scope: Scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // Whether repeated calls return the same instance depends on how the type is declared in Koin,
    // not on this class.
    return scope.get(
        StandardAnalytics::class,
        qualifier,
        parameters)
  }
}
