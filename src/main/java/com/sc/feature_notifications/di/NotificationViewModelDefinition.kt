/*
 * Builds NotificationViewModel from seventeen dependencies, each resolved in constructor order
 * from the Koin scope by its inferred parameter type.
 */
package com.sc.feature_notifications.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_notifications.ui.notification.NotificationViewModel
import org.koin.core.scope.Scope

internal object NotificationViewModelDefinition : (Scope, ParametersHolder) -> NotificationViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationViewModel {
        // A missing definition for any one type makes Koin throw and aborts creation, so new
        // constructor parameters need registered definitions.
        return NotificationViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
