/*
 * The home timeline's transactions view model as holdingsModule builds it: choosing the card
 * timeline combines the stored card timeline with the customer's offers, which become the page's
 * footer. The GraphQL answers come from a MockWebServer on loopback (names are the hidden
 * strings' neutral tokens); the timeline DAO, whose GraphQL form is not in the build, is not asked.
 */
package com.sc.feature_portfolio.timeline_transaction

import android.app.Application
import android.os.Looper
import app.analytics.TrackingSdk
import app.i18n.Translator
import app.localization.AppConfig2
import app.ui.SessionStore
import com.sc.core_config.plainFeatures
import com.sc.core_model.entities.ProductType
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.di.countryHoldingsModule
import com.sc.feature_portfolio.di.holdingsModule
import dao.TimelineDao
import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimelineTransactionViewModelTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theCardTimelineTakesTheCustomerOffersAsItsFooter() {
        // The customer offers query (operation s15960) gets the offers; the insight status and the
        // high-priority insight queries get an error, so the page has no insight header.
        val offers = """{"data":{"s15707":{"s15598":"Offers","s15599":"For you","s15600":[""" +
            """{"s15605":"Offer","s15606":"o1","s15607":"Save more","s15608":"img.png","s15609":null,""" +
            """"s15610":null,"s15611":null,"s15612":null,"s15613":2,"s15614":null}]}}}"""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse()
                .setHeader("Content-Type", "application/json")
                .setBody(if ("\"s15960\"" in request.body.readUtf8()) offers else """{"errors":[{"message":"none"}]}""")
        }
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), holdingsModule, countryHoldingsModule, module {
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<SessionStore> { stub { name, _ -> if (name == "requestToken") "" else null } }
            single<SecureStorage> { stub() }
            single<TrackingSdk> { stub() }
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") plainFeatures else null } }
            single<TimelineDao> { stub() }
            // The manifest's Translator needs the common config entry, whose path is hidden.
            single<Translator> { stub() }
        })
        val viewModel = koin.get<TimelineTransactionViewModel>()

        viewModel.setProductType(ProductType.CARD)
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.offers == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(listOf("o1"), viewModel.offers?.offers?.map { it?.id })
    }
}
