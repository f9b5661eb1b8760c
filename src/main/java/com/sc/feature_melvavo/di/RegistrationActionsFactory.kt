/*
 * Binds RegistrationActions to MelvaVoRouterImpl, so registration actions are served by that
 * router.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import app.ui.callbacks.RegistrationActions
import com.sc.feature_melvavo.navigation.MelvaVoRouterImpl
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object RegistrationActionsFactory : Function2<Scope, ParametersHolder, RegistrationActions> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RegistrationActions {
        // Kotlin accepts positional arguments after the named context only because context sits in
        // its own position. The two later arguments are typed by the parameters they fill.
        return MelvaVoRouterImpl(
            context = scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
