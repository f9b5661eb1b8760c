/*
 * Creates an AuthenticationRequiredViewModel with no constructor arguments, so it draws nothing
 * from the scope and is new on every invoke.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import com.sc.connectivity.authentication.AuthenticationRequiredViewModel
import org.koin.core.scope.Scope

object AuthenticationRequiredViewModelDefinition : (Scope, a_2) -> AuthenticationRequiredViewModel {
  override fun invoke(scope: Scope, parameters: a_2): AuthenticationRequiredViewModel {
    return AuthenticationRequiredViewModel()
  }
}
