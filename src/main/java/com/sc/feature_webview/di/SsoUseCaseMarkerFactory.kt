/*
 * Creates an SsoUseCaseMarker with no dependencies, giving a new one per request.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.params.SsoUseCaseMarker

internal object SsoUseCaseMarkerFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder): SsoUseCaseMarker = 
        SsoUseCaseMarker()
}
