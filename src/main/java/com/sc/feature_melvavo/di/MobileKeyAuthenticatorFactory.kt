/*
 * Pairs the AuthProvider with the shared MobileKeyClient to build the authenticator singleton. The
 * pre-login banner offers query then receives this same authenticator.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import org.koin.core.scope.Scope
import auth.AuthProvider
import app.melvavo.session.MobileKeyAuthenticator

object MobileKeyAuthenticatorFactory : (Scope, ParametersHolder) -> MobileKeyAuthenticator {
    override operator fun invoke(scope: Scope, params: ParametersHolder): MobileKeyAuthenticator = MobileKeyAuthenticator(
        scope.get<AuthProvider>(),
        scope.get<MobileKeyClient>()
    )
}
