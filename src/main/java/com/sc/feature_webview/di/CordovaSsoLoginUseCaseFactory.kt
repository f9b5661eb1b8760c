/*
 * Builds a CordovaSsoLoginUseCase around an SsoUrlService. Because SsoUrlService is registered as
 * a factory in this module, it gets its own instance.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sso2.SsoUrlService
import app.params.CordovaSsoLoginUseCase

internal object CordovaSsoLoginUseCaseFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder): CordovaSsoLoginUseCase = 
        CordovaSsoLoginUseCase(
            scope.get<SsoUrlService>()
        )
}
