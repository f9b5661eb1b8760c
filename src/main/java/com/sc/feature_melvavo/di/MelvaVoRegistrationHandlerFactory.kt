/*
 * Creates MelvaVoRegistrationHandler from the auto step-up policy, secure storage and actions
 * resolved in the scope, exposing it by its concrete type.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.handler.impl.MelvaVoRegistrationHandler
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object MelvaVoRegistrationHandlerFactory : Function2<Scope, ParametersHolder, MelvaVoRegistrationHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): MelvaVoRegistrationHandler =
        MelvaVoRegistrationHandler(
            capabilityChecker = scope.get(),
            analyticsTracker = scope.get(),
            flowNavigator = scope.get(),
        )
}
