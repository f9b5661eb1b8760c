/*
 * The soft-token module's device-mode interceptor as the network module collects it
 * (RequestHeadersDefinition over melvaVoModule's ExtendedPrioritizedInterceptor binding): each
 * request carries the session's device mode, PRIMARY_DEVICE once the device is remembered as the
 * primary one, PUSH otherwise. The request goes to a MockWebServer on loopback.
 */
package com.sc.feature_melvavo.di

import android.app.Application
import app.network.correlation.RequestHeaders
import app.session2.SessionManager
import com.sc.core_network.di.RequestHeadersDefinition
import com.sc.core_network.di.networkModule
import com.sc.feature_authentication.authProviders.bsoi.BSOIAuthProvider
import java.net.InetAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceModeHeaderTest {

    private val server = MockWebServer()
    private val session = BSOIAuthProvider()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        koin = koinApplication {
            modules(networkModule, melvaVoModule, module { single<SessionManager> { session } })
        }.koin
    }

    @After
    fun tearDown() {
        koin.close()
        server.shutdown()
    }

    private fun sentDeviceMode(): String? {
        val client = OkHttpClient.Builder().apply {
            koin.get<RequestHeaders>(named<RequestHeadersDefinition>()).headers.forEach { addInterceptor(it) }
        }.build()
        server.enqueue(MockResponse().setBody("{}"))
        client.newCall(Request.Builder().url(server.url("/")).build()).execute().close()
        return server.takeRequest().getHeader("device_mode")
    }

    @Test
    fun requestsCarryPushUntilTheDeviceIsRememberedAsPrimary() {
        assertEquals("PUSH", sentDeviceMode())
        session.setRememberMe(true)
        assertEquals("PRIMARY_DEVICE", sentDeviceMode())
    }
}
