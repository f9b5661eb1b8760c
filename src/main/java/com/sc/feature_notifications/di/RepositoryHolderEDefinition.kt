/*
 * Creates UpdateNotificationsUseCase around the scope's NotificationRepository. Because it is a
 * stateless object implementing the Koin definition function type, it can be registered directly
 * as the factory function.
 */
package com.sc.feature_notifications.di

import app.investment2.CommunicationRepository as NotificationRepository
import app.notify.RepositoryHolderE as UpdateNotificationsUseCase
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object RepositoryHolderEDefinition : (Scope, DefinitionParameters) -> UpdateNotificationsUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateNotificationsUseCase {
        val dataRepository = scope.get<NotificationRepository>()
        return UpdateNotificationsUseCase(dataRepository)
    }
}
