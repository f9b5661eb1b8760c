/*
 * Koin definition that builds an AuthHeaderInterceptor from the SessionStore, AuthManager,
 * AnalyticsLogger and NetworkCallbacks found in the scope.
 */
package com.sc.core_network.di

import app.analytics.AnalyticsLogger
import app.network.interceptors.AuthHeaderInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session3.AuthManager
import app.session3.NetworkCallbacks
import app.session3.SessionStore

internal object AuthHeaderInterceptorDefinition : Function2<Scope, ParametersHolder, AuthHeaderInterceptor> {
    override fun invoke(
        scope: Scope,
        _parameters: ParametersHolder
    ): AuthHeaderInterceptor {
        // The parameters are never read, and Koin throws here if any of the four types has no
        // registered definition.
        return AuthHeaderInterceptor(scope.get<SessionStore>(), scope.get<AuthManager>(), scope.get<AnalyticsLogger>(), scope.get<NetworkCallbacks>())
    }
}
