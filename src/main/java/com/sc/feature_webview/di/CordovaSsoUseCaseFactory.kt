/*
 * Builds a CordovaSsoUseCase around an SsoUrlService taken from the scope. Koin throws at
 * resolution if no SsoUrlService is bound.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sso2.SsoUrlService
import app.params.CordovaSsoUseCase

internal object CordovaSsoUseCaseFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder): CordovaSsoUseCase = 
        CordovaSsoUseCase(
            scope.get<SsoUrlService>()
        )
}
