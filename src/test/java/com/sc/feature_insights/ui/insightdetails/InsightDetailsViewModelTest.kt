/*
 * Opening one insight as the app joins it: the insights Koin module's
 * InsightDetailsViewModel reads the insight's page through GetInsightDetailsUseCase and the
 * getInsightDetails query; a MockWebServer on loopback answers.
 */
package com.sc.feature_insights.ui.insightdetails

import android.app.Application
import android.os.Looper
import com.sc.core_network.graphQLApi
import com.sc.core_starter.manifestKoin
import com.sc.feature_melvavo.stub
import app.shell.DeepLinkHandler
import html.content.HtmlContent
import java.net.InetAddress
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InsightDetailsViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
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

    private fun stateAfterFetch(key: String?): HtmlContent {
        // The app's deep-link handler stops on hidden strings (certificate pins) before it exists;
        // opening an insight does not use it.
        koin = manifestKoin(app, module {
            single { server.graphQLApi() }
            single<DeepLinkHandler> { stub() }
        })
        val viewModel = koin.get<InsightDetailsViewModel>()
        viewModel.fetchInsightDetails(key)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.state.value != HtmlContent.HtmlFailed) return viewModel.state.value
            Thread.sleep(50)
        }
        return viewModel.state.value
    }

    @Test
    fun theInsightPageComesFromTheDetailsQuery() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"insightDetail":"<html>tip</html>"}}"""))

        assertEquals(HtmlContent.HtmlLoaded("<html>tip</html>"), stateAfterFetch("insight-7"))
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("getInsightDetails") && body.contains("insight-7"))
    }

    @Test
    fun noKeyAsksNothing() {
        assertEquals(HtmlContent.HtmlInitial, stateAfterFetch(null))
        assertEquals(0, server.requestCount)
    }
}
