/*
 * Assembles DeleteNotificationFeatureUseCase from four scope dependencies: the CslRepository, the
 * NotificationInboxManager, a TitleProvider and the AppConfig. They are passed positionally in
 * that order.
 */
package com.sc.feature_notifications.di

import com.sc.feature_notifications.domain.useCases.DeleteNotificationFeatureUseCase
import app.common.TitleProvider
import app.localization.AppConfig2 as AppConfig
import app.investment2.DataRepository as CslRepository
import di.params.DefinitionParameters
import org.koin.core.scope.Scope
import app.shell.NotificationInboxManager

internal object DeleteNotificationFeatureUseCaseDefinition : (Scope, DefinitionParameters) -> DeleteNotificationFeatureUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteNotificationFeatureUseCase {
        // Each explicit type annotation selects which Koin definition is looked up. Changing one
        // to a supertype would resolve a different definition or fail. The definition parameters
        // stay unused.
        val repository: CslRepository = scope.get()
        val inboxManager: NotificationInboxManager = scope.get()
        val titleProvider: TitleProvider = scope.get()
        val appConfig: AppConfig = scope.get()
        return DeleteNotificationFeatureUseCase(repository, inboxManager, titleProvider, appConfig)
    }
}
