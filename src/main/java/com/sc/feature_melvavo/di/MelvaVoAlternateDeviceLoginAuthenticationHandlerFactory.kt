/*
 * Creates the alternate-device login authentication handler from just a dialog manager and a
 * resource provider, both looked up by type in the scope passed to invoke.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.feature_melvavo.handler.impl.MelvaVoAlternateDeviceLoginAuthenticationHandler
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object MelvaVoAlternateDeviceLoginAuthenticationHandlerFactory :
    Function2<Scope, a_2, MelvaVoAlternateDeviceLoginAuthenticationHandler> {
    /**
     * Every invocation yields a new handler instance.
     */
    override fun invoke(scope: Scope, params: a_2): MelvaVoAlternateDeviceLoginAuthenticationHandler =
        MelvaVoAlternateDeviceLoginAuthenticationHandler(
            dialogManager = scope.get(),
            resourceProvider = scope.get(),
        )
}
