/*
 * Builds a MelvaVoRegistrationManager from three scope lookups and hands it out typed only as
 * AutoStepUpPolicy, so anything resolving that interface receives this implementation.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.storage.AutoStepUpPolicy
import app.melvavo.MelvaVoRegistrationManager

internal object MelvaVoRegistrationManagerFactory : Function2<Scope, ParametersHolder, AutoStepUpPolicy> {
    override fun invoke(scope: Scope, params: ParametersHolder): AutoStepUpPolicy = MelvaVoRegistrationManager(
        storageHelper = scope.get(),
        melvavoRegistrationUseCase = scope.get(),
        bsoiSessionManager = scope.get(),
    )
}
