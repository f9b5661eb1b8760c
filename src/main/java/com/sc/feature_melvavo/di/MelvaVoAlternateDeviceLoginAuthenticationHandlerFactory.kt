/*
 * Creates the alternate-device login authentication handler from just a dialog manager and a
 * resource provider, both looked up by type in the scope passed to invoke.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.handler.impl.MelvaVoAlternateDeviceLoginAuthenticationHandler
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object MelvaVoAlternateDeviceLoginAuthenticationHandlerFactory :
    Function2<Scope, ParametersHolder, MelvaVoAlternateDeviceLoginAuthenticationHandler> {
    /**
     * Every invocation yields a new handler instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MelvaVoAlternateDeviceLoginAuthenticationHandler =
        MelvaVoAlternateDeviceLoginAuthenticationHandler(
            dialogs = scope.get(),
            deviceProvider = scope.get(),
        )
}
