/*
 * Wires the anonymous device-binding feature into a DIModule, ending in AnonymousDeviceBinder.
 * Requests go from the binder through three use cases, then RemoteRecordSource (a
 * RemoteDataSourceDelegate), then AnonymousAuthRepository and BaseCSLClientLite, down to an
 * OkHttpClient that buildOkHttpClient configures from SDKConfigManager.config. Storage forms a
 * second chain: KeystoreCipher feeds CryptoDataStoreManager, which feeds BindingDataStoreManager.
 */
package com.sc.binding.di

import android.content.Context
import app.crypto3.KeystoreCipher
import app.data.remote2.RemoteDataSource
import app.data.remote2.RemoteDataSourceDelegate
import app.network.api.AnonymousAuthRepository
import app.network4.CorrelationIdInterceptor
import app.network4.ExceptionWrappingInterceptor
import app.network5.NetworkRequestClient
import app.remote2.RemoteRecordSource
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.sc.binding.domain.AnonymousKeysUseCase
import com.sc.binding.domain.AnonymousRegistrationUseCase
import com.sc.binding.domain.AnonymousVerificationUseCase
import com.sc.binding.initializer.AnonymousDeviceBinder
import com.sc.binding.initializer.SDKConfigManager
import com.sc.binding.network.BaseCSLClientLite
import com.sc.binding.network.interceptor.CSLAuthorizationInterceptor
import com.sc.binding.utils.BindingDataStoreManager
import com.sc.binding.utils.secure.CryptoDataStoreManager
import crypto.StringLookup
import com.chuckerteam.chucker.api.ChuckerCollector
import okhttp3.OkHttpClient
import okhttp3.CertificatePinner
import defaultclient.DefaultNetworkRequestClient
import java.util.concurrent.TimeUnit

private const val DEFAULT_TIMEOUT_IN_SECONDS = 60L

/**
 * Mutates the passed builder and then wraps it. Interceptors are added in this order: exception
 * wrapping (only with pinning), correlation id, authorization, then Chucker.
 */
fun buildOkHttpClient(
    correlationIdInterceptor: CorrelationIdInterceptor?,
    exceptionWrappingInterceptor: ExceptionWrappingInterceptor,
    authInterceptor: CSLAuthorizationInterceptor?,
    builder: OkHttpClient.Builder,
    context: Context
): OkHttpClient {
    // Pinning and the exception-wrapping interceptor are set together, so disableSSLPinning =
    // true leaves out both.
    if (!SDKConfigManager.config.disableSSLPinning) {
        val pinnerBuilder = CertificatePinner.Builder()

        // Each config entry maps one domain to its pin hashes, and every hash becomes a separate
        // vararg argument.
        SDKConfigManager.config.pinnedKeys.forEach { (domain, hashes) ->
            // hashes = Collection<String>, convert to Array<String>
            pinnerBuilder.add(domain, *hashes.toTypedArray())
        }

        builder.certificatePinner(pinnerBuilder.build())
        builder.addInterceptor(exceptionWrappingInterceptor)
    }

    if (correlationIdInterceptor != null)
        builder.addInterceptor(correlationIdInterceptor)

    if (authInterceptor != null)
        builder.addInterceptor(authInterceptor)

    // Chucker interceptor
    if (!SDKConfigManager.config.disableChucker) {

        // Chucker records traffic through ChuckerCollector and stores bodies only up to
        // 250,000 bytes. Because alwaysReadResponseBody is false, it does not read response bodies
        // the app itself never consumes.
        val chuckerBuilder = ChuckerInterceptor.Builder(context)
            .collector(ChuckerCollector(context))
            .maxContentLength(250_000L) // 250 KB
            .redactHeaders(setOf("Authorization")) // Authorization header redacted
            .alwaysReadResponseBody(false)

        val chucker = chuckerBuilder.build()

        builder.addInterceptor(chucker)
    }

    // All four timeouts are 60 seconds. With retryOnConnectionFailure(false), a failed connection
    // reaches the caller instead of being silently retried.
    builder.connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(DEFAULT_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(DEFAULT_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
        .callTimeout(DEFAULT_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
        .retryOnConnectionFailure(false)

    return builder.build()
}

val bindingModule = DIModule().apply {

    single { KeystoreCipher() } // KeystoreCipher

    single { CryptoDataStoreManager(BindingDIContainer.androidContext(), get())
    }

    single { BindingDataStoreManager(get())
    }

    single { ExceptionWrappingInterceptor() } // ExceptionWrappingInterceptor

    single { CorrelationIdInterceptor() }

    // The builder is registered under a StringLookup key. The client below asks for its builder
    // with a different lookup index, so both indexes must resolve to the same string for it to get
    // this instance.
    single(key = StringLookup.lookup(5763)) {
        OkHttpClient.Builder()
    }

    single { CSLAuthorizationInterceptor() } // CSLAuthorizationInterceptor

    // This qualified OkHttpClient is the one BaseCSLClientLite needs. Its lookup index must resolve
    // to the same string as the one used there.
    single(key = StringLookup.lookup(5764)) {
        buildOkHttpClient(
            correlationIdInterceptor = get<CorrelationIdInterceptor>(),
            exceptionWrappingInterceptor = get(),
            authInterceptor = get<CSLAuthorizationInterceptor>(),
            builder = get(key = StringLookup.lookup(1625)),
            context = BindingDIContainer.androidContext()
        )
    }

    single<NetworkRequestClient> { DefaultNetworkRequestClient() }

    single{
        BaseCSLClientLite(
            client = get(key = StringLookup.lookup(22186)),
            converter = get()
        )
    }

    // datasource:AUTH
    single<RemoteDataSource> { AnonymousAuthRepository(networkClient = get<BaseCSLClientLite>()) }

    // Use cases depend on this delegate rather than on the repository directly.
    single<RemoteRecordSource> { RemoteDataSourceDelegate(remoteDataSource = get<RemoteDataSource>()) }

    // usecase:AUTH
    single { AnonymousKeysUseCase(api = get<RemoteRecordSource>()) } // AnonymousKeysUseCase
    single { AnonymousRegistrationUseCase(api = get<RemoteRecordSource>()) } // AnonymousRegistrationUseCase
    single { AnonymousVerificationUseCase(api = get<RemoteRecordSource>()) } // AnonymousVerificationUseCase

    // This is the top of the graph. Its get() arguments resolve by parameter type to the cipher, a
    // data store manager, and the three use cases.
    single {
        AnonymousDeviceBinder(
            context = BindingDIContainer.androidContext(),
            cryptoUtil = get(),
            bindingDataStoreManager = get(),
            anonymousKeysUseCase = get(),
            anonymousRegistrationUseCase = get(),
            anonymousVerificationUseCase = get(),
        )
    }

}
