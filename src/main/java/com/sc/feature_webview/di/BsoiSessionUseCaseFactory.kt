/*
 * Builds a BsoiSessionUseCase over the SessionStore bound in the scope, which this module does not
 * register.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session3.SessionStore
import app.params.BsoiSessionUseCase

internal object BsoiSessionUseCaseFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder): BsoiSessionUseCase = 
        BsoiSessionUseCase(
            scope.get<SessionStore>()
        )
}
