/*
 * Promotions and offers as the app joins it: the insights Koin module's
 * PromotionsAndOffersViewModel loads the page through GetPromotionsAndOffersUseCase and the
 * getPromotionsAndOffers query on creation; a MockWebServer on loopback answers.
 */
package com.sc.feature_insights.ui.promotions

import android.app.Application
import android.os.Looper
import com.sc.core_network.graphQLApi
import com.sc.core_starter.manifestKoin
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import webcontent.HtmlState
import webcontent.state.Failed
import webcontent.state.Loaded
import webcontent.state.Loading

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromotionsAndOffersViewModelTest {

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

    private fun loadedState(): HtmlState {
        koin = manifestKoin(app, module { single { server.graphQLApi() } })
        val viewModel = koin.get<PromotionsAndOffersViewModel>()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.uiState.value
            if (state is Loaded || state is Failed) return state
            Thread.sleep(50)
        }
        return viewModel.uiState.value.also { assertEquals(Loading, it) }
    }

    @Test
    fun thePageComesFromThePromotionsQuery() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"promotionsAndOffers":"<html>offers</html>"}}"""))

        assertEquals(Loaded("<html>offers</html>"), loadedState())
        assertEquals(true, server.takeRequest().body.readUtf8().contains("getPromotionsAndOffers"))
    }

    @Test
    fun aFailedQueryShowsTheErrorPage() {
        server.enqueue(MockResponse().setResponseCode(500))

        assertEquals(Failed, loadedState())
    }
}
