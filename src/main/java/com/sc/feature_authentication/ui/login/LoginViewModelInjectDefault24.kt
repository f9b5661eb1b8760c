/*
 * Supplies a MelvaVoManager from Koin as a zero-argument function, so it fits anywhere a () ->
 * MelvaVoManager is expected; nothing is cached, so every invoke repeats the lookup.
 */
package com.sc.feature_authentication.ui.login

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import melvavo.MelvaVoManager

@OptIn(KoinInternalApi::class)
class LoginViewModelInjectDefault24(
  val component: KoinComponent,
  val qualifier: Qualifier?,
  val parameters: ParametersDefinition?
) : () -> MelvaVoManager {
  override fun invoke(): MelvaVoManager {
    // A scoped component resolves from its own scope, anything else from the root scope
    val scope: Scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // A null qualifier selects the unnamed definition, and Koin throws if no matching definition
    // is registered.
    return scope.get(MelvaVoManager::class, qualifier, parameters)
  }
}
