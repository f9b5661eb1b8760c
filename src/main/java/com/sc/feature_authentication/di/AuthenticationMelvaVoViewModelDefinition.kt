/*
 * Creates AuthenticationMelvaVoViewModel from the scope's AuthenticationInnerNavigationActions,
 * RegistrationActions and AuthManager, passed in that order. The first comes from
 * InnerNavigationActionsDefinition, so both definitions must be reachable from the same scope.
 */
package com.sc.feature_authentication.di

import app.session3.AuthManager
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import org.koin.core.scope.Scope
import di.params.DefinitionParameters
import app.ui.callbacks.RegistrationActions
import app.auth4.AuthenticationMelvaVoViewModel

internal object AuthenticationMelvaVoViewModelDefinition : Function2<Scope, DefinitionParameters, AuthenticationMelvaVoViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthenticationMelvaVoViewModel {
        return AuthenticationMelvaVoViewModel(
            scope.get<AuthenticationInnerNavigationActions>(),
            scope.get<RegistrationActions>(),
            scope.get<AuthManager>()
        )
    }
}
