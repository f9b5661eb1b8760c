/*
 * Creates NotificationMessageFullContentViewModel from eight dependencies resolved out of the Koin
 * scope.
 */
package com.sc.feature_notifications.di

import di.params.a_2
import com.sc.feature_notifications.ui.notification.NotificationMessageFullContentViewModel
import org.koin.core.scope.Scope

internal object NotificationMessageFullContentViewModelDefinition : (Scope, a_2) -> NotificationMessageFullContentViewModel {
    override fun invoke(scope: Scope, parameters: a_2): NotificationMessageFullContentViewModel {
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
