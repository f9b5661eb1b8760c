/*
 * Supplies AlertSettingsViewModel, resolving its three constructor arguments from the Koin scope
 * by the types Kotlin infers at each position.
 */
package com.sc.feature_notifications.di

import di.params.a_2
import com.sc.feature_notifications.ui.notification.AlertSettingsViewModel
import org.koin.core.scope.Scope

internal object AlertSettingsViewModelDefinition : (Scope, a_2) -> AlertSettingsViewModel {
    override fun invoke(scope: Scope, parameters: a_2): AlertSettingsViewModel {
        return AlertSettingsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
