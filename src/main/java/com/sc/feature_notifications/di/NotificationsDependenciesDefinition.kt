/*
 * Assembles NotificationsDependencies from three values drawn from the Koin scope.
 */
package com.sc.feature_notifications.di

import org.koin.core.parameter.ParametersHolder
import app.notify.NotificationsDependencies
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal object NotificationsDependenciesDefinition : (Scope, ParametersHolder) -> NotificationsDependencies {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationsDependencies {
        // Only the first argument is built by a call given the whole scope; the other two use
        // typed get().
        return NotificationsDependencies(
            scope.androidContext(),
            scope.get(),
            scope.get(),
        )
    }
}
