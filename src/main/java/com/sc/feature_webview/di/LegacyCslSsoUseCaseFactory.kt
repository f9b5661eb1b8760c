/*
 * Builds a LegacyCslSsoUseCase by resolving SsoUrlRepository from the given Koin scope and passing
 * it as ssoRepository2; parameters are ignored.
 */
package com.sc.feature_webview.di

import di.params.a_2
import org.koin.core.scope.Scope
import app.sso.repository.SsoUrlRepository
import app.params.LegacyCslSsoUseCase

object LegacyCslSsoUseCaseFactory :
    Function2<Scope, a_2, LegacyCslSsoUseCase> {

    override fun invoke(scope: Scope, parameters: a_2): LegacyCslSsoUseCase {
        return LegacyCslSsoUseCase(
            ssoRepository2 = scope.get<SsoUrlRepository>()
        )
    }
}
