/*
 * Builds MelvaVoReRegistrationNotNowHandler in the same shape as the re-registration handler
 * factory: actions and dialog manager by type, feature provider by qualifier.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import com.sc.feature_melvavo.handler.impl.MelvaVoReRegistrationNotNowHandler
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import strings.StringDecryptor

internal object MelvaVoReRegistrationNotNowHandlerFactory :
    Function2<Scope, ParametersHolder, MelvaVoReRegistrationNotNowHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): MelvaVoReRegistrationNotNowHandler =
        MelvaVoReRegistrationNotNowHandler(
            repository = scope.get(),
            // The feature provider is bound under a named qualifier
            featureFlags = scope.get(named(StringDecryptor.decrypt(19866))),
            dialogManager = scope.get(),
        )
}
