/*
 * Koin definition that ignores its scope and parameters and returns the one top-level Ktor
 * httpClient, so every caller shares that instance.
 */
package com.sc.core_network.di

import com.sc.core_network.client.ktorHttpClient
import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KtorClientDefinition : (Scope, ParametersHolder) -> HttpClient {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): HttpClient {
        return ktorHttpClient
    }

}
