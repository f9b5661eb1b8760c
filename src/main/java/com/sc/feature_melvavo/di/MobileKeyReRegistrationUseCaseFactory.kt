/*
 * Builds the mobile-key re-registration use case from an AutoStepUpPolicy and a TitleProvider.
 * Neither type is registered in melvaVoModule, so a missing definition makes get throw on first
 * request.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.domain.usecases.MobileKeyReRegistrationUseCase
import app.common.TitleProvider
import org.koin.core.scope.Scope
import app.storage.AutoStepUpPolicy

object MobileKeyReRegistrationUseCaseFactory : (Scope, ParametersHolder) -> MobileKeyReRegistrationUseCase {
    override operator fun invoke(scope: Scope, params: ParametersHolder): MobileKeyReRegistrationUseCase = MobileKeyReRegistrationUseCase(
        scope.get<AutoStepUpPolicy>(),
        scope.get<TitleProvider>()
    )
}
