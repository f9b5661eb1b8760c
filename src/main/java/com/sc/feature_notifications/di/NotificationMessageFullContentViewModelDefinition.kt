/*
 * Creates NotificationMessageFullContentViewModel from eight dependencies resolved out of the Koin
 * scope.
 */
package com.sc.feature_notifications.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_notifications.ui.notification.NotificationMessageFullContentViewModel
import org.koin.core.scope.Scope

internal object NotificationMessageFullContentViewModelDefinition : (Scope, ParametersHolder) -> NotificationMessageFullContentViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationMessageFullContentViewModel {
        // Arguments are matched by type alone, so parameters sharing a type all get the scope's
        // one unqualified definition for it.
        return NotificationMessageFullContentViewModel(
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
