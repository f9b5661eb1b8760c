/*
 * Builds a ToggleNotificationAlertUseCase from the Koin scope, with each of its four arguments
 * resolved by the type Kotlin infers from its constructor position.
 */
package com.sc.feature_notifications.di

import di.params.a_2
import com.sc.feature_notifications.domain.useCases.ToggleNotificationAlertUseCase
import org.koin.core.scope.Scope

internal object ToggleNotificationAlertDefinition : (Scope, a_2) -> ToggleNotificationAlertUseCase {
    override fun invoke(scope: Scope, parameters: a_2): ToggleNotificationAlertUseCase {
        return ToggleNotificationAlertUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
