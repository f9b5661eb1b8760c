/*
 * Provides DialogManager as a zero-argument function backed by Koin, keeping the component,
 * qualifier and parameters from construction and doing the full lookup again on every invoke.
 */
package com.sc.feature_authentication.ui.login

import org.koin.core.annotation.KoinInternalApi
import com.sc.ui_components.dialog.DialogManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
class LoginViewModelInjectDefault4(
  val component: KoinComponent,
  val qualifier: Qualifier?,
  val parameters: ParametersDefinition?
) : () -> DialogManager {
  override fun invoke(): DialogManager {
    // A scoped component resolves from its own scope, anything else from the root scope
    val scope: Scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // The class literal fixes the requested type, so a qualifier only picks among DialogManager
    // definitions.
    return scope.get(DialogManager::class, qualifier, parameters)
  }
}
