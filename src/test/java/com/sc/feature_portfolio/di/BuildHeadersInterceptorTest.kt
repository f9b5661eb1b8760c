/*
 * The build-headers interceptor as holdingsModule registers it among the interceptors that
 * RequestHeadersDefinition collects (getAll), sent to a MockWebServer on loopback: the offer and
 * impression operations get the OS, device-model and flavour headers, other operations go through
 * unchanged. The queries' own operation names are hidden strings, so the requests here name the
 * operations themselves.
 */
package com.sc.feature_portfolio.di

import android.app.Application
import android.os.Build
import app.common.AppInfoProvider
import app.network.interceptors.ExtendedPrioritizedInterceptor
import java.lang.reflect.Proxy
import java.net.InetAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildHeadersInterceptorTest {

    private val server = MockWebServer()

    // Answers only the build flavour, the one value the interceptor reads.
    private val appInfo = Proxy.newProxyInstance(
        AppInfoProvider::class.java.classLoader,
        arrayOf(AppInfoProvider::class.java)
    ) { _, method, _ ->
        if (method.name == "getBuildFlavor") "demo" else throw UnsupportedOperationException(method.name)
    } as AppInfoProvider

    private val koin = koinApplication {
        modules(holdingsModule, module { single<AppInfoProvider> { appInfo } })
    }.koin

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stop() {
        server.shutdown()
        koin.close()
    }

    private fun send(operation: String): RecordedRequest {
        server.enqueue(MockResponse().setBody("{}"))
        val client = OkHttpClient.Builder().apply {
            koin.getAll<ExtendedPrioritizedInterceptor>().forEach { addInterceptor(it) }
        }.build()
        val request = Request.Builder().url(server.url("/graphql"))
            .header("X-APOLLO-OPERATION-NAME", operation).build()
        client.newCall(request).execute().close()
        return server.takeRequest()
    }

    @Test
    fun theCustomerOffersOperationCarriesTheDeviceHeaders() {
        val request = send("getCustomerOffers")

        assertEquals("android", request.getHeader("OSType"))
        assertEquals("${Build.MANUFACTURER} ${Build.MODEL}", request.getHeader("device_model"))
        assertEquals("demo", request.getHeader("version"))
    }

    @Test
    fun otherOperationsGoThroughWithoutThem() {
        val request = send("getPortfolios")

        assertNull(request.getHeader("OSType"))
        assertNull(request.getHeader("version"))
    }
}
