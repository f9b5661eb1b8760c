/*
 * Turns the Koin lookup of MelvaVoDependencies into a callable object that stores its component,
 * qualifier and parameters and performs the lookup anew each time it is invoked.
 */
package com.sc.feature_authentication.ui.login

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import app.melvavo.session.MelvaVoDependencies

@OptIn(KoinInternalApi::class)
class LoginViewModelInjectDefault7(
  val component: KoinComponent,
  val qualifier: Qualifier?,
  val parameters: ParametersDefinition?
) : () -> MelvaVoDependencies {
  override fun invoke(): MelvaVoDependencies {
    // A scoped component resolves from its own scope, anything else from the root scope
    val scope: Scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // The qualifier must match how MelvaVoDependencies was declared, or Koin throws instead of
    // returning.
    return scope.get(MelvaVoDependencies::class, qualifier, parameters)
  }
}
