/*
 * Binds AuthRepository to BSOIAuthClient, giving it an HttpClient2 that is fetched by qualifier
 * and not by type alone. This picks the named client over any other OkHttpClient definition.
 */
package com.sc.feature_authentication.di

import crypto.StringLookup
import okhttp3.OkHttpClient
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import auth.network.BSOIAuthClient
import org.koin.core.scope.Scope
import di.params.DefinitionParameters
import app.data.repository.AuthRepository

internal object AuthRepositoryDefinition : Function2<Scope, DefinitionParameters, AuthRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthRepository {
        val instance: Scope = scope
        // The qualifier name comes from StringLookup. If it no longer matches the name the client
        // was registered under, the get below finds no definition and throws.
        val instanceName: Qualifier = named(StringLookup.decode(26685))

        val httpClient: OkHttpClient = instance.get(instanceName)
        return BSOIAuthClient(httpClient)
    }
}
