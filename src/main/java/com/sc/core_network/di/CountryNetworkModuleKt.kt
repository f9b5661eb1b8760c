/*
 * Registers Koin bindings for the country network layer: authorization interceptors, SSO API and
 * repository, cookie handling, pinning verification and BSOI request header parts. One
 * CookieManager singleton backs the CookieJar, and every OkHttpClient.Builder receives that jar,
 * so clients share cookies with each other and with the JVM default handler.
 */
package com.sc.core_network.di

import com.sc.core_model.entities.bsoi.header.TMXContext
import com.sc.core_model.entities.bsoi.header.ThreatMetrixVO
import com.sc.core_model.entities.bsoi.request.BaseBSOIRequestHeader
import com.sc.core_network.csl.CountrySSOApi
import com.sc.core_network.interceptor.CSLAuthorizationInterceptor
import com.sc.core_network.interceptor.GraphqlAuthorizationInterceptor
import com.sc.core_network.repositories.CountrySSORepositoryImpl
import app.network.interceptors.PrioritizedInterceptor
import app.network.interceptors.ExtendedPrioritizedInterceptor
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import app.sso.repository.SsoUrlRepository
import app.security.PinningVerifier
import session.CookieJarImpl
import app.session3.SessionResult
import com.sc.core_network.csl.SSOApi
import app.cip.SsoRepository
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

val countryNetworkModule: Module = module {
    // bind also registers this singleton under PrioritizedInterceptor, so lookups by that type
    // get this same instance.
    single { CSLAuthorizationInterceptor(get(), get(), get()) } bind PrioritizedInterceptor::class
    single { GraphqlAuthorizationInterceptor(get(), get(), get(), get(), get(), get()) } bind ExtendedPrioritizedInterceptor::class
    single<SSOApi> { CountrySSOApi(get()) } bind SsoRepository::class
    single { SessionResult() }
    // A factory yields a fresh builder on each lookup, each already wired to the shared CookieJar.
    factory { OkHttpClient.Builder().cookieJar(get()) }
    single { PinningVerifier(get(), get(), get()) }
    single<CookieJar> {
        CookieJarImpl(get<CookieManager>())
    }
    factory { TMXContext(get()) }
    factory { ThreatMetrixVO() }
    factory { BaseBSOIRequestHeader(get(), get(), get(), get(), get(), get()) }
    single<SsoUrlRepository> { CountrySSORepositoryImpl(get()) }
    // Koin creates this lazily, so setDefault runs only when a CookieManager is first requested,
    // for example by the CookieJar.
    single {
        // A null store makes CookieManager use its default in-memory store, and ACCEPT_ALL accepts
        // cookies from any domain.
        val cookieManager = CookieManager(null, CookiePolicy.ACCEPT_ALL)
        // Also installed as the process-wide default cookie handler
        CookieHandler.setDefault(cookieManager)
        cookieManager
    }
}
