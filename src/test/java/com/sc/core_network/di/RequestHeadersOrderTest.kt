/*
 * The order in which the network module hands the app's own interceptors to its HTTP clients
 * (RequestHeadersDefinition over what the feature modules bind): the extended prioritized ones
 * (GraphQL authorisation, kill session) come first, then the other prioritized ones (CSL
 * authorisation), each group by load priority, base before feature, then the marker interceptors;
 * a class bound twice is taken once.
 */
package com.sc.core_network.di

import android.app.Application
import app.network.correlation.RequestHeaders
import app.network.interceptors.ExtendedPrioritizedInterceptor
import app.network.interceptors.MarkerInterceptor
import app.network.interceptors.PrioritizedInterceptor
import com.sc.core_network.interceptor.InterceptorLoadPriority
import okhttp3.Interceptor
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestHeadersOrderTest {

    private lateinit var koin: Koin

    @After
    fun closeKoin() {
        if (::koin.isInitialized) koin.close()
    }

    private abstract class Named(val name: String) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
        override fun toString() = name
    }

    private class GraphqlFeature : Named("graphql feature"), ExtendedPrioritizedInterceptor {
        override fun getPriority() = InterceptorLoadPriority.Feature
    }

    private class GraphqlBase : Named("graphql base"), ExtendedPrioritizedInterceptor {
        override fun getPriority() = InterceptorLoadPriority.Base
    }

    private class CslFeature : Named("csl feature"), PrioritizedInterceptor {
        override fun getPriority() = InterceptorLoadPriority.Feature
    }

    private class CslBase : Named("csl base"), PrioritizedInterceptor {
        override fun getPriority() = InterceptorLoadPriority.Base
    }

    private class Marker : Named("marker"), MarkerInterceptor

    @Test
    fun extendedThenPrioritizedEachBasesFirstThenMarkersOncePerClass() {
        koin = koinApplication {
            modules(
                networkModule,
                module {
                    single { Marker() } bind MarkerInterceptor::class
                    single { CslFeature() } bind PrioritizedInterceptor::class
                    single { GraphqlFeature() } bind ExtendedPrioritizedInterceptor::class
                    single { CslBase() } bind PrioritizedInterceptor::class
                    single(named("again")) { CslBase() } bind PrioritizedInterceptor::class
                    single { GraphqlBase() } bind ExtendedPrioritizedInterceptor::class
                }
            )
        }.koin

        val headers = koin.get<RequestHeaders>(named<RequestHeadersDefinition>()).headers

        assertEquals(
            listOf("graphql base", "graphql feature", "csl base", "csl feature", "marker"),
            headers.map { it.toString() }
        )
    }
}
