/*
 * Creates MelvaVoRegistrationHandler from the auto step-up policy, secure storage and actions
 * resolved in the scope, exposing it by its concrete type.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.feature_melvavo.handler.impl.MelvaVoRegistrationHandler
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object MelvaVoRegistrationHandlerFactory : Function2<Scope, a_2, MelvaVoRegistrationHandler> {
    override fun invoke(scope: Scope, params: a_2): MelvaVoRegistrationHandler =
        MelvaVoRegistrationHandler(
            autoStepUpPolicy = scope.get(),
            secureStorage = scope.get(),
            actions = scope.get(),
        )
}
