/*
 * Registers BsoiAuthClient as the RemoteDataSource for the BCP ApiType, which is the lookup that
 * the RemoteSource definition makes with forwarded parameters. Other types throw.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.identifier.b_2
import app.renrovel.auth.BsoiAuthClient
import com.sc.connectivity.authentication.otp.ApiType
import crypto.StringLookup
import okhttp3.OkHttpClient as HttpClient2
import app.network.RemoteDataSource
import org.koin.core.scope.Scope

internal object BsoiAuthClientDefinition : Function2<Scope, ParametersHolder, RemoteDataSource<*>> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RemoteDataSource<*> {
        val apiType = parameters.a() as ApiType
        return when(apiType) {
            ApiType.BCP -> {
                // The HttpClient2 is fetched by a named qualifier, so an unqualified client in the
                // scope is not used here.
                BsoiAuthClient(httpClient = scope.get<HttpClient2>(
                    qualifier = b_2.a(StringLookup.lookup(27274))
                ))
            }
            else -> throw RuntimeException(StringLookup.lookup(27275))
        }
    }
}
