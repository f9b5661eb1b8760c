/*
 * Supplies ClearLocalBiometricUseCase from Koin as a () -> ClearLocalBiometricUseCase, deferring
 * resolution until invoke; between calls it holds nothing but the component, qualifier and
 * parameters given at construction.
 */
package com.sc.feature_authentication.ui.login

import org.koin.core.annotation.KoinInternalApi
import com.sc.feature_authentication.domain.usecases.ClearLocalBiometricUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
class LoginViewModelInjectDefault8(
  val component: KoinComponent,
  val qualifier: Qualifier?,
  val parameters: ParametersDefinition?
) : () -> ClearLocalBiometricUseCase {
  override fun invoke(): ClearLocalBiometricUseCase {
    // A scoped component resolves from its own scope, anything else from the root scope
    val scope: Scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // Each call repeats the lookup; whether a new use case is built each time depends on its Koin
    // declaration, not on this class.
    return scope.get(ClearLocalBiometricUseCase::class, qualifier, parameters)
  }
}
