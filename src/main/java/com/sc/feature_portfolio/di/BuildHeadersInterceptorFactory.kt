/*
 * Builds a BuildHeadersInterceptor from the app info resolved from the Koin scope, creating a new
 * interceptor on each call.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import network.interceptor.BuildHeadersInterceptor
import org.koin.core.scope.Scope

/**
 * Factory para BuildHeadersInterceptor
 */
internal object BuildHeadersInterceptorFactory : (Scope, ParametersHolder) -> BuildHeadersInterceptor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BuildHeadersInterceptor {
        return BuildHeadersInterceptor(buildConfig = scope.get())
    }
}
