/*
 * Resolves StateHolder through Koin each time it is invoked, acting as a () -> StateHolder so the
 * dependency is fetched when called instead of when the caller is built.
 */
package com.sc.feature_authentication.ui.login

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import app.session3.StateHolder

@OptIn(KoinInternalApi::class)
class LoginViewModelInjectDefault3(
  val component: KoinComponent,
  val qualifier: Qualifier?,
  val parameters: ParametersDefinition?
) : () -> StateHolder {
  override fun invoke(): StateHolder {
    // A scoped component resolves from its own scope, anything else from the root scope
    val scope: Scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // Koin throws when no StateHolder definition matches the qualifier.
    return scope.get(StateHolder::class, qualifier, parameters)
  }
}
