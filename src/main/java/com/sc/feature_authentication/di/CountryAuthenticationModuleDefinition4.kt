/*
 * Chooses which AuthProvider type the shared SessionManager is returned as, using the isLoaded
 * flag of an AppConfig2 obtained from the scope.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.connectivity.authentication.impl.mock.MockAuthProvider
import com.sc.feature_authentication.authProviders.bsoi.BSOIAuthProvider
import crypto.StringLookup
import app.localization.AppConfig2
import org.koin.core.scope.Scope
import auth.AuthProvider
import app.session2.SessionManager

object CountryAuthenticationModuleDefinition4 : Function2<Scope, ParametersHolder, AuthProvider> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): AuthProvider {
        // The config is resolved from the scope with two looked-up string keys and the
        // incoming parametersHolder, then cast to AppConfig2. That cast throws if the resolved
        // object is of another type.
        val config = scope.get<AppConfig2>() as AppConfig2
        val sessionManager: SessionManager = scope.get(qualifier = null, clazz = SessionManager::class, parameters = null)
        // The same session manager instance is exposed as the mock or the BSOI provider depending on the config flag
        return when {
            // Each `as` cast is checked at runtime. The SessionManager must implement
            // MockAuthProvider when isLoaded is true and BSOIAuthProvider otherwise, or a
            // ClassCastException is thrown.
            config.isLoaded -> sessionManager as MockAuthProvider
            else -> sessionManager as BSOIAuthProvider
        }
    }
}
