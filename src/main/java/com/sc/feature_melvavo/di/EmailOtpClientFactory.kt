/*
 * Registers an EmailOtpClient under the ConfigSource type, so ConfigRepositoryFactory receives it
 * when asking for a ConfigSource.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import eqwhbtf.an_2
import http.HttpClient2
import melvavo.network.EmailOtpClient
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.remote3.ConfigSource

object EmailOtpClientFactory : (Scope, a_2) -> ConfigSource {
    /**
     * The named qualifier selects one specific HttpClient2 definition, and an unqualified lookup
     * would not match it.
     */
    override operator fun invoke(scope: Scope, params: a_2): ConfigSource = EmailOtpClient(
        scope.get<HttpClient2>(named(an_2.a(18247)))
    )
}
