/*
 * Supplies the pre-login banner offers query, wiring it to the SecureStorage, MobileKeyClient and
 * MobileKeyAuthenticator singletons that melvaVoModule itself registers.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import offers.GetPreLoginBannerOffersQueryImpl
import org.koin.core.scope.Scope
import security.GetPreLoginBannerOffersQuery
import security.SecureStorage
import app.melvavo.session.MobileKeyAuthenticator

object GetPreLoginBannerOffersQueryFactory : (Scope, a_2) -> GetPreLoginBannerOffersQuery {
    /**
     * Because all three are singletons, the query shares its storage and client instances with the
     * authenticator and the authorization use case.
     */
    override operator fun invoke(scope: Scope, params: a_2): GetPreLoginBannerOffersQuery = GetPreLoginBannerOffersQueryImpl(
        scope.get<SecureStorage>(),
        scope.get<MobileKeyClient>(),
        scope.get<MobileKeyAuthenticator>()
    )
}
