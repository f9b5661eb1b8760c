/*
 * Provides GetNotificationsUseCase by resolving NotificationRepository from the Koin scope. It is
 * one of three notification use cases built on that repository type, alongside the update and
 * refresh definitions.
 */
package com.sc.feature_notifications.di

import app.investment2.CommunicationRepository as NotificationRepository
import app.notify.RepositoryHolderI as GetNotificationsUseCase
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object RepositoryHolderIDefinition : (Scope, DefinitionParameters) -> GetNotificationsUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetNotificationsUseCase {
        val dataRepository = scope.get<NotificationRepository>()
        return GetNotificationsUseCase(dataRepository)
    }
}
