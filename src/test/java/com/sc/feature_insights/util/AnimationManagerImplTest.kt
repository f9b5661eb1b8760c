/*
 * The insights animations (no-budget entry and loop, the chat icon's light and dark forms):
 * AnimationManagerImpl downloads each through the network module's Ktor client
 * (core_network/client/KtorClient.kt) from a MockWebServer on loopback. The fields start as a
 * hidden-string token, so a download happens only once a field is set empty.
 */
package com.sc.feature_insights.util

import android.app.Application
import com.sc.core_config.domain.entities.AnimationProperties
import com.sc.core_network.client.ktorHttpClient
import eqwhbtf.an_2
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnimationManagerImplTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun manager(url: String) =
        AnimationManagerImpl(ktorHttpClient, AnimationProperties(url, url, url, url))

    @Test
    fun anEmptyAnimationIsDownloadedOnceAndKept() {
        server.enqueue(MockResponse().setBody("""{"v":"5.7.4","layers":[]}"""))
        val manager = manager(server.url("/no-budget-entry.json").toString())
        manager.noBudgetEntryAnimation = ""

        val first = runBlocking { manager.getNoBudgetEntryAnimation() }
        val second = runBlocking { manager.getNoBudgetEntryAnimation() }

        assertEquals("""{"v":"5.7.4","layers":[]}""", first)
        assertEquals(first, second)
        assertEquals(1, server.requestCount)
        assertEquals("/no-budget-entry.json", server.takeRequest().path)
    }

    @Test
    fun aFailedDownloadGivesTheFallback() {
        val closed = MockWebServer()
        closed.start(InetAddress.getLoopbackAddress(), 0)
        val url = closed.url("/chat-icon-dark.json").toString()
        closed.shutdown()
        val manager = manager(url)
        manager.chatIconDarkAnimation = ""

        assertEquals(an_2.a(43256), runBlocking { manager.getChatIconDarkAnimation() })
    }

    @Test
    fun aFailedDownloadIsNotKeptSoTheNextCallDownloadsAgain() {
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        server.enqueue(MockResponse().setBody("""{"v":"5.7.4","layers":[]}"""))
        val manager = manager(server.url("/no-budget-loop.json").toString())
        manager.noBudgetLoopAnimation = ""

        assertEquals(an_2.a(43256), runBlocking { manager.getNoBudgetLoopAnimation() })
        assertEquals("""{"v":"5.7.4","layers":[]}""", runBlocking { manager.getNoBudgetLoopAnimation() })
    }

    @Test
    fun aFilledAnimationIsNotDownloaded() {
        val manager = manager(server.url("/chat-icon-light.json").toString())

        assertEquals(an_2.a(43249), runBlocking { manager.getChatIconLightAnimation() })
        assertEquals(0, server.requestCount)
    }
}
