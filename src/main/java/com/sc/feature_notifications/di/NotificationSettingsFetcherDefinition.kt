/*
 * Supplies a NotificationSettingsFetcher built from two dependencies that the Koin scope resolves
 * by the types of the matching constructor parameters.
 */
package com.sc.feature_notifications.di

import di.params.a_2
import org.koin.core.scope.Scope
import app.overview.NotificationSettingsFetcher

internal object NotificationSettingsFetcherDefinition : (Scope, a_2) -> NotificationSettingsFetcher {
    override fun invoke(scope: Scope, parameters: a_2): NotificationSettingsFetcher {
        return NotificationSettingsFetcher(
            scope.get(),
            scope.get()
        )
    }
}
