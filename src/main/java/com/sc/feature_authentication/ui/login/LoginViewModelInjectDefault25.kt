/*
 * Produces a DeviceSecurityState on each invoke by asking Koin for it, choosing the scope at call
 * time rather than at construction, so the component's scope as it is at that moment is used.
 */
package com.sc.feature_authentication.ui.login

import org.koin.core.annotation.KoinInternalApi
import com.sc.feature_authentication.utils.DeviceSecurityState
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
class LoginViewModelInjectDefault25(
  val component: KoinComponent,
  val qualifier: Qualifier?,
  val parameters: ParametersDefinition?
) : () -> DeviceSecurityState {
  override fun invoke(): DeviceSecurityState {
    // A scoped component resolves from its own scope, anything else from the root scope
    val scope: Scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // The parameters, if given, are passed to the Koin definition when it builds the instance.
    return scope.get(DeviceSecurityState::class, qualifier, parameters)
  }
}
