/*
 * The HTTP polling transport of customer video's media channels (used when no socket gets
 * through): audio and video share the media tunnel, whose poll carries each type's packets behind a
 * header of their lengths, base64-encoded, to the party's tunnel URL; the callback channel has a
 * tunnel of its own.
 */
package com.zennotor.vcc.shared.communication

import android.util.Base64
import com.zennotor.util.threading.SafeThreadFactory
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HttpPollingEnginesAggregatorTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun audioAndVideoGoTogetherInOnePollOfTheMediaTunnel() {
        server.enqueue(MockResponse().setBody(""))
        server.start()
        val engine = HttpPollingEnginesAggregator.getHttpPollingEngine(TransmissionContentTypes.Audio)
        assertSame(engine, HttpPollingEnginesAggregator.getHttpPollingEngine(TransmissionContentTypes.Video))
        assertNotSame(engine, HttpPollingEnginesAggregator.getHttpPollingEngine(TransmissionContentTypes.Callback))

        engine.setServicesBaseAddress(server.url("/Services/RestApiService.svc/execute/").toString())
        engine.setInteractionPartyId("party1")
        engine.setThreadFactory(SafeThreadFactory())
        engine.add(byteArrayOf(1, 2, 3), TransmissionContentTypes.Audio)
        engine.add(byteArrayOf(9), TransmissionContentTypes.Video)
        engine.ignite()

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/services/HttpAvTunnelingService.svc/download/party1/Media/0", request.path)
        assertArrayEquals(
            byteArrayOf(3, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 9),
            Base64.decode(request.body.readUtf8(), Base64.DEFAULT)
        )
    }
}
