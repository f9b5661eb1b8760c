/*
 * Wires ActiveMelvaVoCheckHandler from eight scoped dependencies, among them the auto step-up
 * policy, re-registration and forgot-PIN use cases, the soft token client and the session store.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.handler.impl.ActiveMelvaVoCheckHandler
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object ActiveMelvaVoCheckHandlerFactory : Function2<Scope, ParametersHolder, ActiveMelvaVoCheckHandler> {
    /**
     * The handler is returned under its own concrete type; if its autoStepUpPolicy parameter is
     * typed AutoStepUpPolicy, it receives the MelvaVoRegistrationManager that
     * MelvaVoRegistrationManagerFactory builds.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ActiveMelvaVoCheckHandler =
        ActiveMelvaVoCheckHandler(
            authRepository = scope.get(),
            dialogManager = scope.get(),
            reRegistrationUseCase = scope.get(),
            mobileKeySdk = scope.get(),
            forgotPinUseCase = scope.get(),
            resourceProvider = scope.get(),
            registrationManager = scope.get(),
            userSession = scope.get(),
        )
}
