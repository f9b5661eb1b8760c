/*
 * Fetches SecureStorage from Koin on each invoke, implementing () -> SecureStorage so the lookup
 * can be deferred; the scope is read at call time, so it reflects the component as it is then.
 */
package com.sc.feature_authentication.ui.login

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import storage.SecureStorage

@OptIn(KoinInternalApi::class)
class LoginViewModelInjectDefault6(
  val component: KoinComponent,
  val qualifier: Qualifier?,
  val parameters: ParametersDefinition?
) : () -> SecureStorage {
  override fun invoke(): SecureStorage {
    // A scoped component resolves from its own scope, anything else from the root scope
    val scope: Scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // A missing definition makes Koin throw here.
    return scope.get(SecureStorage::class, qualifier, parameters)
  }
}
