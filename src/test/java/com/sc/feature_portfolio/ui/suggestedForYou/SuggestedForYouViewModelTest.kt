/*
 * "Suggested for you" on the holdings tab as the app joins it: the manifest's modules give
 * SuggestedForYouViewModel (holdingsModule) over the customer offers use case, whose offers come
 * from a MockWebServer on loopback (field names are the hidden strings' neutral tokens).
 */
package com.sc.feature_portfolio.ui.suggestedForYou

import android.app.Application
import android.os.Looper
import app.analytics.TrackingSdk
import app.localization.AppConfig2
import app.ui.SessionStore
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.manifestKoin
import com.sc.feature_melvavo.stub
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
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SuggestedForYouViewModelTest {

    private val server = MockWebServer()
    // The manifest modules are process-wide objects whose singles keep their instances until the
    // Koin that made them is closed: closed after each test, so no later test gets this server's client.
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
    fun theHoldingsTabsSuggestedOffersArePublished() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"s15707":{"s15598":"Offers","s15599":"For you","s15600":[""" +
                """{"s15605":"Offer","s15606":"o1","s15607":"Save more","s15608":"img.png","s15609":null,""" +
                """"s15610":null,"s15611":null,"s15612":null,"s15613":2,"s15614":null}]}}}"""))
        koin = manifestKoin(RuntimeEnvironment.getApplication(), module {
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<SessionStore> { stub { name, _ -> if (name == "requestToken") "" else null } }
            single<SecureStorage> { stub() }
            single<TrackingSdk> { stub() }
            single<AppConfig2> { stub() }
        })
        val viewModel = koin.get<SuggestedForYouViewModel>()

        viewModel.getCustomerOffers()
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.state.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(SuggestedForYouViewModel.SuggestedForYouState.SUCCESS, viewModel.state.value)
        assertEquals(listOf("o1"), viewModel.offersLiveData.value?.map { it?.id })
    }
}
