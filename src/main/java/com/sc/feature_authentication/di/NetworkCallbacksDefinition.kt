/*
 * Koin factory that answers each request for NetworkCallbacks with a new NoOpCookieStore, using
 * neither the scope nor the passed parameters.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import app.auth.session.NoOpCookieStore
import org.koin.core.scope.Scope
import app.session3.NetworkCallbacks

internal object NetworkCallbacksDefinition : ((Scope, a_2) -> NetworkCallbacks) {
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): NetworkCallbacks {
        return NoOpCookieStore()
    }
}
