/*
 * Assembles NotificationsDependencies from three values drawn from the Koin scope.
 */
package com.sc.feature_notifications.di

import di.params.a_2
import app.notify.NotificationsDependencies
import org.koin.core.scope.Scope

internal object NotificationsDependenciesDefinition : (Scope, a_2) -> NotificationsDependencies {
    override fun invoke(scope: Scope, parameters: a_2): NotificationsDependencies {
        // Only the first argument is built by a call given the whole scope; the other two use
        // typed get().
        return NotificationsDependencies(
            oh0.a_2.a(scope),
            scope.get(),
            scope.get(),
        )
    }
}
