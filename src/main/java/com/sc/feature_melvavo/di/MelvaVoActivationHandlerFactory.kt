/*
 * Constructs MelvaVoActivationHandler from the dialog manager, resource provider and soft token
 * dependencies resolved from the scope, returning it under its concrete type for direct injection.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.handler.impl.MelvaVoActivationHandler
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object MelvaVoActivationHandlerFactory : Function2<Scope, ParametersHolder, MelvaVoActivationHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): MelvaVoActivationHandler =
        MelvaVoActivationHandler(
            dialogs = scope.get(),
            deviceProvider = scope.get(),
            activationService = scope.get(),
        )
}
