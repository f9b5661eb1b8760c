/*
 * Resolves AuthManager from Koin on every invoke, exposing the lookup as a zero-argument function
 * whose scope is chosen only when it runs, never when the object is created.
 */
package com.sc.feature_authentication.ui.login

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import app.session3.AuthManager

@OptIn(KoinInternalApi::class)
class LoginViewModelInjectDefault9(
  val component: KoinComponent,
  val qualifier: Qualifier?,
  val parameters: ParametersDefinition?
) : () -> AuthManager {
  override fun invoke(): AuthManager {
    // A scoped component resolves from its own scope, anything else from the root scope
    val scope: Scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // Koin throws if no AuthManager definition matches.
    return scope.get(AuthManager::class, qualifier, parameters)
  }
}
