/*
 * Pairs the AuthProvider with the shared MobileKeyClient to build the authenticator singleton. The
 * pre-login banner offers query then receives this same authenticator.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import org.koin.core.scope.Scope
import security.AuthProvider
import app.melvavo.session.MobileKeyAuthenticator

object MobileKeyAuthenticatorFactory : (Scope, a_2) -> MobileKeyAuthenticator {
    override operator fun invoke(scope: Scope, params: a_2): MobileKeyAuthenticator = MobileKeyAuthenticator(
        scope.get<AuthProvider>(),
        scope.get<MobileKeyClient>()
    )
}
