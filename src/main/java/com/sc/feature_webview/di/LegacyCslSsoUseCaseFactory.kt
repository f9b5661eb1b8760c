/*
 * Builds a LegacyCslSsoUseCase by resolving SsoUrlRepository from the given Koin scope and passing
 * it as cslSSORepository; parameters are ignored.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sso.repository.SsoUrlRepository
import app.params.LegacyCslSsoUseCase

object LegacyCslSsoUseCaseFactory :
    Function2<Scope, ParametersHolder, LegacyCslSsoUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LegacyCslSsoUseCase {
        return LegacyCslSsoUseCase(
            cslSSORepository = scope.get<SsoUrlRepository>()
        )
    }
}
