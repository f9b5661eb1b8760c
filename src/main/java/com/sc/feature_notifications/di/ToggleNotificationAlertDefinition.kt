/*
 * Builds a ToggleNotificationAlertUseCase from the Koin scope, with each of its four arguments
 * resolved by the type Kotlin infers from its constructor position.
 */
package com.sc.feature_notifications.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_notifications.domain.useCases.ToggleNotificationAlertUseCase
import org.koin.core.scope.Scope

internal object ToggleNotificationAlertDefinition : (Scope, ParametersHolder) -> ToggleNotificationAlertUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ToggleNotificationAlertUseCase {
        return ToggleNotificationAlertUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
