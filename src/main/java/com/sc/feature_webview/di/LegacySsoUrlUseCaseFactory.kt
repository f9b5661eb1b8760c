/*
 * Builds a LegacySsoUrlUseCase for a Koin scope by resolving the SsoUrlRepository it wraps; the
 * parameters argument is never read.
 */
package com.sc.feature_webview.di

import di.params.a_2
import org.koin.core.scope.Scope
import app.sso.repository.SsoUrlRepository
import app.params.LegacySsoUrlUseCase

object LegacySsoUrlUseCaseFactory :
    Function2<Scope, a_2, LegacySsoUrlUseCase> {

    override fun invoke(scope: Scope, parameters: a_2): LegacySsoUrlUseCase {
        return LegacySsoUrlUseCase(
            ssoRepository = scope.get<SsoUrlRepository>()
        )
    }
}
