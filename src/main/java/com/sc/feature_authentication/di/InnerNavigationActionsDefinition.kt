/*
 * Builds AuthenticationInnerNavigationActions from five scope dependencies: Context,
 * NavigationDispatcher, DeepLinkRouter, ActivityProvider and ShellNavigator.
 * AuthenticationMelvaVoViewModelDefinition resolves this type as its first constructor argument,
 * so it must be resolvable wherever that view model is created.
 */
package com.sc.feature_authentication.di

import android.content.Context
import com.sc.core_utils.ActivityProvider
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import app.navigation.NavigationDispatcher
import org.koin.core.scope.Scope
import di.params.DefinitionParameters
import app.shell.DeepLinkRouter
import auth.AuthProvider

internal object InnerNavigationActionsDefinition : Function2<Scope, DefinitionParameters, AuthenticationInnerNavigationActions> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthenticationInnerNavigationActions {
        return AuthenticationInnerNavigationActions(
            scope.get<Context>(),
            scope.get<NavigationDispatcher>(),
            scope.get<DeepLinkRouter>(),
            scope.get<ActivityProvider>(),
            scope.get<AuthProvider>()
        )
    }
}
