/*
 * An asset class's allocation detail: the allocation view model that wealthModule (loaded
 * by WealthInitializer with baseWealthModule) builds asks the allocation holder's repository, the
 * wealth data source (WealthApi behind InvestmentRepositoryImpl, as baseWealthModule binds them), for
 * the portfolio's asset class; ProductDetailsQuery goes to a MockWebServer on loopback and the
 * asset-class fragment of the answer becomes the published details; a load after a failed one
 * clears the failure, and an earlier load's late answer does not replace a later one's. Field
 * names are the hidden strings' tokens, as the app sends them.
 */
package com.sc.feature_wealth.ui.investment.viewmodel

import android.app.Application
import android.os.Looper
import app.network.response.Outcome
import com.sc.core_model.entities.AssetClassDetailsEntity
import com.sc.core_model.entities.AssetClassesEntity
import com.sc.core_model.entities.Indicator
import com.sc.core_model.entities.PercentageEntity
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_wealth.di.baseWealthModule
import com.sc.feature_wealth.di.wealthModule
import java.math.BigDecimal
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import wealth2.AllocationDetailsViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AllocationDetailsTest {

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theAssetClassOfThePortfolioIsPublished() {
        // Each of the two fragment fields carries the record's type name; only the asset-class one's
        // (s39943) matches, so the error fragment is not read.
        val body = """{"data":{"s31968":{"s31956":"AssetClass","s39944":"s39943","s39947":"AssetClass",
               "s6075":"EQ","s6076":null,"s6077":null,"s6078":"Equities"}}}"""
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(body))
        startKoin {
            modules(baseWealthModule, wealthModule, module { single<BaseGraphQLApi> { server.graphQLApi() } })
        }
        val viewModel = GlobalContext.get().get<AllocationDetailsViewModel>()

        viewModel.loadAllocation("P1", AssetClassesEntity("EQ", "Equities", "", null, PercentageEntity(BigDecimal.TEN, Indicator.POSITIVE)))

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(request, request.contains("\"s37061\":\"P1\"") && request.contains("\"s37062\":\"EQ\""))
        repeat(100) {
            if (viewModel.allocationState.value == Outcome.Empty) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        val details = (viewModel.allocationState.value as Outcome.Success<*>).data as AssetClassDetailsEntity
        assertEquals("EQ", details.productId)
        assertEquals(false, viewModel.loadFailed.value)
    }

    @Test
    fun aLoadAfterAFailedOneClearsTheFailure() {
        val body = """{"data":{"s31968":{"s31956":"AssetClass","s39944":"s39943","s39947":"AssetClass",
               "s6075":"EQ","s6076":null,"s6077":null,"s6078":"Equities"}}}"""
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(body))
        startKoin {
            modules(baseWealthModule, wealthModule, module { single<BaseGraphQLApi> { server.graphQLApi() } })
        }
        val viewModel = GlobalContext.get().get<AllocationDetailsViewModel>()
        val equities = AssetClassesEntity("EQ", "Equities", "", null, PercentageEntity(BigDecimal.TEN, Indicator.POSITIVE))

        viewModel.loadAllocation("P1", equities)
        repeat(100) {
            if (viewModel.loadFailed.value != true) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(true, viewModel.loadFailed.value)

        viewModel.loadAllocation("P1", equities)
        repeat(100) {
            if (viewModel.allocationState.value == Outcome.Empty) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertTrue(viewModel.allocationState.value is Outcome.Success<*>)
        assertEquals(false, viewModel.loadFailed.value)
    }

    @Test
    fun theLastAskedAssetClassIsPublishedWhenAnEarlierAnswerComesLater() {
        fun answer(id: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"s31968":{"s31956":"AssetClass","s39944":"s39943","s39947":"AssetClass",
               "s6075":"$id","s6076":null,"s6077":null,"s6078":"$id"}}}"""
        )
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.body.readUtf8().contains("\"s37062\":\"EQ\"")) answer("EQ").setBodyDelay(2, TimeUnit.SECONDS)
                else answer("FI")
        }
        startKoin {
            modules(baseWealthModule, wealthModule, module { single<BaseGraphQLApi> { server.graphQLApi() } })
        }
        val viewModel = GlobalContext.get().get<AllocationDetailsViewModel>()

        viewModel.loadAllocation("P1", AssetClassesEntity("EQ", "Equities", "", null, PercentageEntity(BigDecimal.TEN, Indicator.POSITIVE)))
        viewModel.loadAllocation("P1", AssetClassesEntity("FI", "Fixed income", "", null, PercentageEntity(BigDecimal.ONE, Indicator.POSITIVE)))
        repeat(40) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val details = (viewModel.allocationState.value as Outcome.Success<*>).data as AssetClassDetailsEntity
        assertEquals("FI", details.productId)
    }
}
