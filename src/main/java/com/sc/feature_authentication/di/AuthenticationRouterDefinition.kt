/*
 * Binds AuthenticationRouter to AuthenticationRouterImpl, wired with the scope's Context,
 * NavigationDispatcher and ActivityProvider; the parameters are unused.
 */
package com.sc.feature_authentication.di

import android.content.Context
import com.sc.core_utils.ActivityProvider
import com.sc.feature_authentication.navigation.AuthenticationRouterImpl
import app.navigation.NavigationDispatcher
import org.koin.core.scope.Scope
import di.params.DefinitionParameters
import app.ui.callbacks.AuthenticationRouter

internal object AuthenticationRouterDefinition : Function2<Scope, DefinitionParameters, AuthenticationRouter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthenticationRouter {
        // Each call builds a new router, and Koin's get throws if any of the three dependencies
        // has no definition in this scope.
        return AuthenticationRouterImpl(
            scope.get<Context>(),
            scope.get<NavigationDispatcher>(),
            scope.get<ActivityProvider>()
        )
    }
}
