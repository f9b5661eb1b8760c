/*
 * The spend analysis' MoneyThor events as the app sends them: InsightsInitializer's module gives
 * Koin the SpendAnalysisRepository (ReportStore over EventReportApi), which sends the events through
 * the trackEvents mutation with the app's BaseGraphQLApi; a MockWebServer on loopback answers.
 */
package com.sc.feature_insights.data

import android.app.Application
import app.investment2.SpendAnalysisRepository
import app.network.response.ApiResult
import com.sc.core_network.graphQLApi
import com.sc.core_starter.manifestKoin
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpendAnalysisEventsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    // Koin modules keep each single they made until that Koin is closed: closed after each test.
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

    @Test
    fun theEventsGoOutThroughTheTrackEventsMutation() = runBlocking {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""{"data":{"trackEvents":"OK"}}""")
        )
        koin = manifestKoin(app, module { single { server.graphQLApi() } })

        val result = koin.get<SpendAnalysisRepository>().sendEvents("""[{"event":"budget_viewed"}]""")

        assertEquals("OK", (result as ApiResult.SuccessResult).data)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("trackEvents"))
        assertTrue(body, body.contains("budget_viewed"))
    }
}
