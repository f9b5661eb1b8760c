/*
 * Wraps the NotificationRepository from the scope in a RefreshNotificationsUseCase. Only the scope
 * is consulted, so the parameters argument cannot change which repository the use case receives.
 */
package com.sc.feature_notifications.di

import app.investment2.CommunicationRepository as NotificationRepository
import app.notify.RepositoryHolderR as RefreshNotificationsUseCase
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object RepositoryHolderRDefinition : (Scope, DefinitionParameters) -> RefreshNotificationsUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): RefreshNotificationsUseCase {
        val dataRepository = scope.get<NotificationRepository>()
        return RefreshNotificationsUseCase(dataRepository)
    }
}
