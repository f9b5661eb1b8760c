/*
 * Supplies the pre-login banner offers query, wiring it to the SecureStorage, MobileKeyClient and
 * MobileKeyAuthenticator singletons that melvaVoModule itself registers.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import offers.GetPreLoginBannerOffersQueryImpl
import org.koin.core.scope.Scope
import melvavo.GetPreLoginBannerOffersQuery
import storage.SecureStorage
import app.melvavo.session.MobileKeyAuthenticator

object GetPreLoginBannerOffersQueryFactory : (Scope, ParametersHolder) -> GetPreLoginBannerOffersQuery {
    /**
     * Because all three are singletons, the query shares its storage and client instances with the
     * authenticator and the authorization use case.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): GetPreLoginBannerOffersQuery = GetPreLoginBannerOffersQueryImpl(
        scope.get<SecureStorage>(),
        scope.get<MobileKeyClient>(),
        scope.get<MobileKeyAuthenticator>()
    )
}
