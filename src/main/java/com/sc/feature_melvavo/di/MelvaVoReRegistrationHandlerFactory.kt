/*
 * Builds MelvaVoReRegistrationHandler, resolving actions and the dialog manager by type and the
 * feature provider through a qualifier.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import com.sc.feature_melvavo.handler.impl.MelvaVoReRegistrationHandler
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import strings.StringDecryptor

internal object MelvaVoReRegistrationHandlerFactory :
    Function2<Scope, ParametersHolder, MelvaVoReRegistrationHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): MelvaVoReRegistrationHandler =
        MelvaVoReRegistrationHandler(
            navigator = scope.get(),
            // The feature provider is bound under a named qualifier
            statusChecker = scope.get(named(StringDecryptor.decrypt(19643))),
            dialogManager = scope.get(),
        )
}
