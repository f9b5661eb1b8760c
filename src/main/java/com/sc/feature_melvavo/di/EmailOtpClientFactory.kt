/*
 * Registers an EmailOtpClient under the ConfigSource type, so ConfigRepositoryFactory receives it
 * when asking for a ConfigSource.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import eqwhbtf.an_2
import okhttp3.OkHttpClient
import melvavo.network.EmailOtpClient
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.remote3.ConfigSource

object EmailOtpClientFactory : (Scope, ParametersHolder) -> ConfigSource {
    /**
     * The named qualifier selects one specific OkHttpClient definition, and an unqualified lookup
     * would not match it.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): ConfigSource = EmailOtpClient(
        scope.get<OkHttpClient>(named(an_2.a(18247)))
    )
}
