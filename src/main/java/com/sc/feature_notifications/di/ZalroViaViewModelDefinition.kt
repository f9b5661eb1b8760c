/*
 * Builds ZalroViaViewModel with one qualified and two unqualified dependencies from the
 * Koin scope.
 */
package com.sc.feature_notifications.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import app.communication.ZalroViaViewModel
import eqwhbtf.an_2
import org.koin.core.scope.Scope

internal object ZalroViaViewModelDefinition : (Scope, ParametersHolder) -> ZalroViaViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ZalroViaViewModel {
        // Koin matches on type and qualifier together, so this qualifier must equal the
        // registration's one or lookup fails.
        return ZalroViaViewModel(
            // hub properties are registered under a named qualifier
            scope.get(qualifier = named(an_2.a(31545))),
            scope.get(),
            scope.get()
        )
    }
}
