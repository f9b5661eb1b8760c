/*
 * Builds a LegacySsoUrlUseCase for a Koin scope by resolving the SsoUrlRepository it wraps; the
 * parameters argument is never read.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sso.repository.SsoUrlRepository
import app.params.LegacySsoUrlUseCase

object LegacySsoUrlUseCaseFactory :
    Function2<Scope, ParametersHolder, LegacySsoUrlUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LegacySsoUrlUseCase {
        return LegacySsoUrlUseCase(
            ssoRepository = scope.get<SsoUrlRepository>()
        )
    }
}
