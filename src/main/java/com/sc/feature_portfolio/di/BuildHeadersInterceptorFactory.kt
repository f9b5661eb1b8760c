/*
 * Builds a BuildHeadersInterceptor from the app info resolved from the Koin scope, creating a new
 * interceptor on each call.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import network.interceptor.BuildHeadersInterceptor
import org.koin.core.scope.Scope

/**
 * Factory para BuildHeadersInterceptor
 */
internal object BuildHeadersInterceptorFactory : (Scope, a_2) -> BuildHeadersInterceptor {
    override fun invoke(scope: Scope, parameters: a_2): BuildHeadersInterceptor {
        return BuildHeadersInterceptor(appInfo = scope.get())
    }
}
