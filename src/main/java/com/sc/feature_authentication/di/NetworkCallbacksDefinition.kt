/*
 * Koin factory that answers each request for NetworkCallbacks with a new NoOpCookieStore, using
 * neither the scope nor the passed parameters.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.auth.session.NoOpCookieStore
import org.koin.core.scope.Scope
import app.session3.NetworkCallbacks

internal object NetworkCallbacksDefinition : ((Scope, ParametersHolder) -> NetworkCallbacks) {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NetworkCallbacks {
        return NoOpCookieStore()
    }
}
