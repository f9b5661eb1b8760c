/*
 * Creates an AuthenticationRequiredViewModel with no constructor arguments, so it draws nothing
 * from the scope and is new on every invoke.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.connectivity.authentication.AuthenticationRequiredViewModel
import org.koin.core.scope.Scope

object AuthenticationRequiredViewModelDefinition : (Scope, ParametersHolder) -> AuthenticationRequiredViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AuthenticationRequiredViewModel {
    return AuthenticationRequiredViewModel()
  }
}
