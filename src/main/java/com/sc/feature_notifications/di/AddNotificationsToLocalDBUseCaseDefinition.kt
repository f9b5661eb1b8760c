/*
 * Produces the AddNotificationsToLocalDBUseCase from five dependencies pulled from the Koin scope.
 */
package com.sc.feature_notifications.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_model.use_cases.AddNotificationsToLocalDBUseCase
import org.koin.core.scope.Scope

internal object AddNotificationsToLocalDBUseCaseDefinition : (Scope, ParametersHolder) -> AddNotificationsToLocalDBUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddNotificationsToLocalDBUseCase {
        // Each get() is typed by its constructor slot, so changing that constructor changes what
        // is fetched here.
        return AddNotificationsToLocalDBUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
