/*
 * Binds DetailsListener to MaintenanceRouterImpl, built from the scope's Context and
 * NavigationDispatcher. Unlike AuthenticationRouterDefinition it takes no ActivityProvider, and it
 * ignores the definition parameters.
 */
package com.sc.feature_authentication.di

import android.content.Context
import com.sc.feature_authentication.navigation.MaintenanceRouterImpl
import app.navigation.NavigationDispatcher
import org.koin.core.scope.Scope
import di.params.DefinitionParameters
import app.ui.callbacks.DetailsListener

internal object MaintenanceRouterDefinition : Function2<Scope, DefinitionParameters, DetailsListener> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DetailsListener {
        return MaintenanceRouterImpl(
            scope.get<Context>(),
            scope.get<NavigationDispatcher>()
        )
    }
}
