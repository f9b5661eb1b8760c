/*
 * Returns a CslNotificationsUseCase wrapping the scope's CslRepository. Like the other definitions
 * here, it reads nothing from the parameters, so CslRepository must already be registered before
 * this is resolved.
 */
package com.sc.feature_notifications.di

import app.investment2.DataRepository as CslRepository
import app.notify.CslRepositoryHolder as CslNotificationsUseCase
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object CslRepositoryHolderDefinition : (Scope, DefinitionParameters) -> CslNotificationsUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CslNotificationsUseCase {
        val dataRepository = scope.get<CslRepository>()
        return CslNotificationsUseCase(dataRepository)
    }
}
