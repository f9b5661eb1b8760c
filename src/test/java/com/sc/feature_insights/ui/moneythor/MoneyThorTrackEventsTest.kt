/*
 * The MoneyThor page's track events as the inbox screen's handler reports them: the insights Koin
 * module's MyInsightsViewModel hands them to its events handler, which sends the new ones through
 * the trackEvents mutation (MockWebServer on loopback), answers the page with the server's reply,
 * and reports an event only once.
 */
package com.sc.feature_insights.ui.moneythor

import android.app.Application
import android.os.Looper
import com.sc.core_network.graphQLApi
import com.sc.core_starter.manifestKoin
import com.sc.feature_insights.ui.myinsights.MyInsightsViewModel
import java.net.InetAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoneyThorTrackEventsTest {

    private val server = MockWebServer()
    private lateinit var koin: Koin

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        if (::koin.isInitialized) koin.close()
        server.shutdown()
    }

    // The handler reports on the view model's scope, which runs on the main looper.
    private fun awaitReply(replies: LinkedBlockingQueue<String>, tries: Int = 300): String? {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idle()
            replies.poll(10, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return null
    }

    @Test
    fun aNewEventIsReportedOnceAndThePageGetsTheReply() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"trackEvents":"tracked"}}"""))
        koin = manifestKoin(RuntimeEnvironment.getApplication(), module { single { server.graphQLApi() } })
        val handler = koin.get<MyInsightsViewModel>().inboxActions
        val replies = LinkedBlockingQueue<String>()
        handler.setSendCallback { replies.add(it) }
        val events = """[{"category":"tip","source":"inbox","action":"view","label":"budget","custom":null}]"""
        val message = """{"uuid":7,"operation":"TrackEvents","payload":${org.json.JSONObject.quote(events)}}"""

        handler.onMessageReceived(message)

        val reply = awaitReply(replies)
        assertNotNull(reply)
        assertTrue(reply, reply!!.contains("\"payload\":\"tracked\"") && reply.contains("\"uuid\":7"))
        assertTrue(server.takeRequest().body.readUtf8().contains("budget"))

        handler.onMessageReceived(message)
        awaitReply(replies, tries = 20)
        assertEquals(1, server.requestCount)
    }
}
