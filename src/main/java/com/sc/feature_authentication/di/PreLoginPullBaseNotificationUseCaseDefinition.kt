/*
 * Constructs PreLoginPullBaseNotificationUseCase from eight Koin-resolved collaborators: session
 * and auth state, CSL repositories, app info and config, secure storage, notification settings and
 * the local-database notification writer. Every one must be registered before this definition
 * runs, because each get call throws when its type has no binding.
 */
package com.sc.feature_authentication.di

import com.sc.core_model.use_cases.AddNotificationsToLocalDBUseCase
import com.sc.feature_authentication.domain.usecases.PreLoginPullBaseNotificationUseCase
import app.common.AppInfoProvider
import app.localization.AppConfig2
import app.feature.onboarding.CslRepositoryHolder
import org.koin.core.definition.Definition
import app.overview.NotificationSettingsFetcher
import app.session3.AuthManager
import app.session3.StateHolder
import storage.SecureStorage

val PreLoginPullBaseNotificationUseCaseDefinition: Definition<PreLoginPullBaseNotificationUseCase> = {
    PreLoginPullBaseNotificationUseCase(
        authManager = get<AuthManager>(),
        cslRepositoryHolder = get<CslRepositoryHolder>(),
        appInfoProvider = get<AppInfoProvider>(),
        appConfig = get<AppConfig2>(),
        secureStorage = get<SecureStorage>(),
        stateHolder = get<StateHolder>(),
        notificationSettingsFetcher = get<NotificationSettingsFetcher>(),
        addNotificationsToLocalDBUseCase = get<AddNotificationsToLocalDBUseCase>()
    )
}
