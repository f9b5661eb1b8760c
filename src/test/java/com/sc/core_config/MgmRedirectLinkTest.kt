/*
 * The logout summary's refer-now link: LogoutSummaryViewModel asks the ObservableStore that
 * configModule binds (MgmUdpRepositoryImpl over MgmUDPApiImpl) for the link's MgmLogoutState
 * flow; the UDP document comes from a MockWebServer on loopback.
 */
package com.sc.core_config

import android.app.Application
import app.builder.text2.MgmLogoutState
import app.storage.ObservableStore
import com.sc.core_config.di.configModule
import java.net.InetAddress
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MgmRedirectLinkTest {

    private val server = MockWebServer()

    private val store by lazy {
        startKoin { modules(configModule, module { single { OkHttpClient() } }) }.koin.get<ObservableStore>()
    }

    @Before
    fun start() = server.start(InetAddress.getLoopbackAddress(), 0)

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theLinksDocumentArrivesAsLoadedAfterFailed() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"mgmLogout":{"enabled":true,"jumpFlag":"N","sectionTitle":"Refer a friend","dataFromUDP":true,""" +
                """"details":{"shareUrl":"https://refer.example/abc"}}}"""
        ))

        val states = store.getMgmRedirectLink(server.url("/udp/mgm.json").toString()).toList()

        assertEquals("/udp/mgm.json", server.takeRequest().path)
        assertEquals(MgmLogoutState.Failed, states[0])
        val entity = (states[1] as MgmLogoutState.Loaded).mgmLogoutEntity!!
        assertEquals("Refer a friend", entity.mgmLogout.sectionTitle)
        assertEquals("https://refer.example/abc", entity.mgmLogout.details.shareUrl)
        assertEquals(2, states.size)
    }

    @Test
    fun aDocumentThatCannotBeReadEndsInIdle() = runBlocking {
        server.enqueue(MockResponse().setBody("<html>maintenance</html>"))

        val states = store.getMgmRedirectLink(server.url("/udp/mgm.json").toString()).toList()

        assertEquals(listOf(MgmLogoutState.Failed, MgmLogoutState.Idle), states)
    }
}
