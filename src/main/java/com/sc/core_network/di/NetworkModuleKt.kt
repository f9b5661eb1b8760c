/*
 * Builds the app's network stack. It makes an OkHttp client with certificate pins, header
 * interceptors, an optional correlation ID and body logging on emulators only, and an Apollo
 * GraphQL client that runs on top of it. createHttpClient and OkHttpClientDefinition both do their
 * pinning through applyCertificatePins, which reads the fixed certificatePins map and changes the
 * caller's builder in place. OkHttp runs interceptors in the order they are added, so the order of
 * calls in createHttpClient decides what each interceptor sees.
 */
package com.sc.core_network.di

import json.adapters.TypeAdapters
import com.apollographql.apollo.ApolloClient
import com.sc.core_network.apollo.type.CustomType
import app.common.AppInfoProvider
import connectivity.ServerConfig
import eqwhbtf.an_2
import app.network.correlation.RequestHeaders
import app.network.interceptors.CorrelationIdInterceptor
import app.network.interceptors.SslFailureInterceptor
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.util.concurrent.TimeUnit

/**
 * Koin module of the network stack, one entry per definition object of this package. Where one
 * type has several definitions, only the first is registered by type alone; the others sit under
 * the type qualifier of their definition object, since the names they were registered under are
 * not in the code.
 */
val networkModule = module {
    // Request headers: an empty set, and the prioritized interceptors in load order.
    factory { EmptyRequestHeadersDefinition(this, it) }
    factory(named<RequestHeadersDefinition>()) { RequestHeadersDefinition(this, it) }
    factory(named<ExtendedRequestHeadersDefinition>()) { ExtendedRequestHeadersDefinition(this, it) }
    factory(named<OrderedRequestHeadersDefinition>()) { OrderedRequestHeadersDefinition(this, it) }

    single { SslFailureInterceptorDefinition(this, it) }
    single { CorrelationIdInterceptorDefinition(this, it) }
    single { AuthHeaderInterceptorDefinition(this, it) }

    // OkHttp clients, all built through createHttpClient or the same steps.
    single { CorrelatedHttpClientDefinition(this, it) }
    single(named<NamedCorrelatedHttpClientDefinitionA>()) { NamedCorrelatedHttpClientDefinitionA(this, it) }
    single(named<NamedCorrelatedHttpClientDefinitionB>()) { NamedCorrelatedHttpClientDefinitionB(this, it) }
    single(named<NamedCorrelatedHttpClientDefinitionC>()) { NamedCorrelatedHttpClientDefinitionC(this, it) }
    single(named<NamedSslHttpClientDefinition>()) { NamedSslHttpClientDefinition(this, it) }
    single(named<OkHttpClientDefinition>()) { OkHttpClientDefinition(this, it) }

    // GraphQL clients over those OkHttp clients.
    single { ApolloClientDefinition(this, it) }
    single(named<GraphQlClientDefinition>()) { GraphQlClientDefinition(this, it) }
    single(named<GraphQlClientDefinitionAlt>()) { GraphQlClientDefinitionAlt(this, it) }

    // The Ktor client (com/sc/core_network/client/KtorClient.kt), one shared instance.
    single { KtorClientDefinition(this, it) }

    single { ConnectivityCheckerDefinition(this, it) }
    single { DownloadHelperDefinition(this, it) }
    single { BaseGraphQLApiDefinition(this, it) }
    single { BaseCSLClientDefinition(this, it) }

    // CIP (customer investment profile): the GraphQL data source and the caching repository.
    single { CipNetworkRepositoryDefinition(this, it) }
    single { CipRepositoryImplDefinition(this, it) }
    single { CipApiDefinition(this, it) }

    // BSOI header and response parts: a fresh object on each lookup.
    factory { ClientContextDefinition(this, it) }
    factory { ServiceContextDefinition(this, it) }
    factory { UserContextDefinition(this, it) }
    factory { RumContextDefinition(this, it) }
    factory { TmContextDefinition(this, it) }
    factory { BsoiResponseHeaderDefinition(this, it) }
    factory { TwoFADefinition(this, it) }
    factory { TmResponseDefinition(this, it) }
    factory { PaginationVODefinition(this, it) }
    factory { BaseBsoiResponseDefinition(this, it) }
}

/**
 * Maps each host pattern to the pins accepted for it. A match on any one listed pin is enough, and
 * hosts missing from this map are not pinned.
 */
val certificatePins = buildMap {
    // This pair is reused for three hosts, so changing it changes pinning for all of them.
    val sharedPin = an_2.a(18958)
    val secondSharedPin = an_2.a(18959)
    put(
        an_2.a(18957), listOf(
            an_2.a(18954),
            an_2.a(18955),
            an_2.a(18956),
        ),
    )
    put(
        an_2.a(18960), listOf(
            sharedPin,
            secondSharedPin,
        ),
    )
    put(
        an_2.a(18963), listOf(
            an_2.a(18961),
            an_2.a(18962),
        ),
    )
    put(
        an_2.a(18970), listOf(
            an_2.a(18964),
            an_2.a(18965),
            an_2.a(18966),
            an_2.a(18967),
            an_2.a(18968),
            an_2.a(18969),
        ),
    )
    put(
        an_2.a(18971), listOf(
            sharedPin,
            secondSharedPin,
        ),
    )
    put(
        an_2.a(18972), listOf(
            sharedPin,
            secondSharedPin,
        ),
    )
}

/**
 * GraphQL calls reuse the given OkHttpClient, so they get the same pins, interceptors and
 * timeouts.
 */
internal fun buildApolloClient(config: ServerConfig, httpClient: OkHttpClient): ApolloClient {
    return ApolloClient.builder()
        .serverUrl(config.baseUrl)
        .addCustomTypeAdapter(CustomType.DECIMAL, TypeAdapters.bigDecimalAdapter)
        .addCustomTypeAdapter(CustomType.JSON, TypeAdapters.jsonMapAdapter)
        .okHttpClient(httpClient)
        .build()
}

internal fun applyCertificatePins(builder: OkHttpClient.Builder, sslFailureInterceptor: SslFailureInterceptor) {
    // === Certificate pinning ===
    val pinBuilder = CertificatePinner.Builder()
    certificatePins.forEach { (domain, pins) ->
        pinBuilder.add(domain, *pins.toTypedArray())
    }
    builder.certificatePinner(pinBuilder.build())

    // Added right after the pinner, ahead of every interceptor that callers add later.
    builder.addInterceptor(sslFailureInterceptor)
}

fun createHttpClient(
    correlationId: CorrelationIdInterceptor?,
    sslFailureInterceptor: SslFailureInterceptor,
    requestHeaders: RequestHeaders,
    appInfoProvider: AppInfoProvider,
    httpClientBuilder: OkHttpClient.Builder,
): OkHttpClient {
    val builder = httpClientBuilder
    applyCertificatePins(builder, sslFailureInterceptor)

    requestHeaders.headers.forEach { interceptor ->
        builder.addInterceptor(interceptor)
    }
    // Add Correlation ID
    correlationId?.let { builder.addInterceptor(it) }

    // === Logging ===
    if (appInfoProvider.isEmulator()) {
        // Added last so it logs each request after every earlier interceptor has changed it.
        builder.addInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        })
    }

    // Each phase, and the whole call, is capped at 60 seconds, and failed connections are not
    // retried automatically.
    builder
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .callTimeout(60, TimeUnit.SECONDS)
        .retryOnConnectionFailure(false)

    return builder.build()
}
