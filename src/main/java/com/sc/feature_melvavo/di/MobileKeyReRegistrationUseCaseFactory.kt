/*
 * Builds the mobile-key re-registration use case from an AutoStepUpPolicy and a TitleProvider.
 * Neither type is registered in melvaVoModule, so a missing definition makes get throw on first
 * request.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.feature_melvavo.domain.usecases.MobileKeyReRegistrationUseCase
import app.common.TitleProvider
import org.koin.core.scope.Scope
import security.AutoStepUpPolicy

object MobileKeyReRegistrationUseCaseFactory : (Scope, a_2) -> MobileKeyReRegistrationUseCase {
    override operator fun invoke(scope: Scope, params: a_2): MobileKeyReRegistrationUseCase = MobileKeyReRegistrationUseCase(
        scope.get<AutoStepUpPolicy>(),
        scope.get<TitleProvider>()
    )
}
