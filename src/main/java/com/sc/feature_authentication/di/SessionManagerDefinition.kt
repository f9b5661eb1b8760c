/*
 * Chooses the SessionManager implementation from the loaded state of an AppConfig2, which is
 * resolved from the scope with the definition parameters passed along.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.session2.SessionManager
import com.sc.connectivity.authentication.impl.mock.MockAuthProvider
import com.sc.feature_authentication.authProviders.bsoi.BSOIAuthProvider
import app.localization.AppConfig2
import crypto.StringLookup
import org.koin.core.scope.Scope

internal object SessionManagerDefinition : Function2<Scope, ParametersHolder, SessionManager> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SessionManager {
        // Resolves the app configuration from the scope
        val config = scope.get<AppConfig2>() as AppConfig2
        
        // When isLoaded is true this returns MockAuthProvider, and when it is false it returns
        // BSOIAuthProvider. Both are built with no arguments, so neither takes dependencies from
        // the scope and the flag alone decides.
        return when {
            config.isLoaded -> MockAuthProvider()
            else -> BSOIAuthProvider()
        }
    }
}
