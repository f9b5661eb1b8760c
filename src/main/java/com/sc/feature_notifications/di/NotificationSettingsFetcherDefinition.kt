/*
 * Supplies a NotificationSettingsFetcher built from two dependencies that the Koin scope resolves
 * by the types of the matching constructor parameters.
 */
package com.sc.feature_notifications.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.overview.NotificationSettingsFetcher

internal object NotificationSettingsFetcherDefinition : (Scope, ParametersHolder) -> NotificationSettingsFetcher {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationSettingsFetcher {
        return NotificationSettingsFetcher(
            scope.get(),
            scope.get()
        )
    }
}
