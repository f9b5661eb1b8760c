/*
 * The wallet screens' card faces: UdpCardFacesRepositoryImpl reads the card-face JSON
 * from the configuration's UDP address through UdpCardFaceRemoteApi, here a MockWebServer on
 * loopback, and keeps the loaded face until a forced reload.
 */
package com.sc.feature_portfolio.data.repositories

import android.app.Application
import app.localization.AppConfig2
import app.network.response.ApiResult
import com.sc.core_config.domain.entities.URL
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.data.csl.UdpCardFaceRemoteApi
import com.sc.feature_portfolio.domain.entities.CardFaceEntity
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UdpCardFacesRepositoryImplTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun answer(json: String) {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(json))
    }

    private fun repository(): UdpCardFacesRepositoryImpl {
        val config = stub<AppConfig2> { name, _ ->
            if (name == "getPrimaryUrl") URL(udpUrl = server.url("/card-faces.json").toString()) else null
        }
        return UdpCardFacesRepositoryImpl(UdpCardFaceRemoteApi(OkHttpClient()), config)
    }

    @Test
    fun cardFacesComeFromTheConfiguredUdpAddress() {
        answer("""{"title":"faces","properties":{"4111":"visa-signature.png"},"version":3}""")

        val result = runBlocking { repository().getUdpCardFaces(false) }

        assertEquals(CardFaceEntity("faces", mapOf("4111" to "visa-signature.png")),
            (result as ApiResult.SuccessResult).data)
        assertEquals("/card-faces.json", server.takeRequest().path)
    }

    @Test
    fun loadedCardFacesAreKeptUntilAForcedReload() {
        answer("""{"title":"first","properties":{}}""")
        answer("""{"title":"second","properties":{}}""")
        val repository = repository()

        val first = runBlocking { repository.getUdpCardFaces(false) }
        val cached = runBlocking { repository.getUdpCardFaces(false) }
        assertEquals(1, server.requestCount)
        assertEquals(first, cached)

        val reloaded = runBlocking { repository.getUdpCardFaces(true) }
        assertEquals(2, server.requestCount)
        assertEquals("second", (reloaded as ApiResult.SuccessResult).data?.title)
    }
}
