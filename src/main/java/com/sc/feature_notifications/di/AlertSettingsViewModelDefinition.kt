/*
 * Supplies AlertSettingsViewModel, resolving its three constructor arguments from the Koin scope
 * by the types Kotlin infers at each position.
 */
package com.sc.feature_notifications.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_notifications.ui.notification.AlertSettingsViewModel
import org.koin.core.scope.Scope

internal object AlertSettingsViewModelDefinition : (Scope, ParametersHolder) -> AlertSettingsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlertSettingsViewModel {
        return AlertSettingsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
