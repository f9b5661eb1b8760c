/*
 * The dashboard's scheduled transfers as paymentsModule joins them: ScheduledViewModel over
 * GetScheduledTransactionsHistoryUseCase and TransactionsRepositoryImpl, whose history source (asked
 * for under hidden qualifier 20887 in the module) is given over a MockWebServer on loopback. The tab
 * keeps only recurring transfers, a form the repository builds for none, so a one-off scheduled
 * transfer is not listed; a server error shows the error state.
 */
package com.sc.feature_payments.dashboard.ui.scheduled

import android.app.Application
import android.os.Looper
import app.dashboard2.TransactionsHistoryRepository
import com.sc.core_network.graphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_payments.dashboard.data.TransactionsHistoryApi
import com.sc.feature_payments.ui.common.BaseScreenState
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
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduledViewModelTest {

    private val server = MockWebServer()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            factory<TransactionsHistoryRepository> { TransactionsHistoryApi(server.graphQLApi()) }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun ScheduledViewModel.awaitResult(): BaseScreenState<*> {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = stateFlow.value
            if (state is BaseScreenState.Success || state is BaseScreenState.Error) return state
            Thread.sleep(20)
        }
        return stateFlow.value
    }

    @Test
    fun aOneOffScheduledTransferIsNotListed() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"transactions":[{"__typename":"Transaction","transferType":"TPFT","subTransferType":"A2A",
            "dateOfTransfer":{"__typename":"Date","date":1700000000000},"status":"SCHEDULED","refId":"REF-1",
            "txnAmount":{"__typename":"Amount","amount":"12.50","currency":"HKD"},"payeeAccountName":"Mary Lee"}]}}"""))
        val viewModel = koin.get<ScheduledViewModel>()

        viewModel.loadScheduleTransfers()

        assertEquals(BaseScreenState.Success(emptyList<Any>()), viewModel.awaitResult())
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("GetTransactionsHistory"))
    }

    @Test
    fun aServerErrorShowsTheErrorState() {
        server.enqueue(MockResponse().setResponseCode(500))
        val viewModel = koin.get<ScheduledViewModel>()

        viewModel.loadScheduleTransfers()

        assertEquals(BaseScreenState.Error<Any>(0), viewModel.awaitResult())
    }
}
