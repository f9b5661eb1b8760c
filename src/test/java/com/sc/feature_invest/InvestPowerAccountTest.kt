/*
 * Invest power and its account choice as the app joins them: InvestInitializer's module gives
 * Koin the invest-power view model, which asks BriviLorHolder's repository (BriviLorApi over the
 * app's BaseGraphQLApi, answered by a MockWebServer on loopback) for an account's details,
 * publishes them and keeps the current overdraft account and the accounts the chooser offers.
 * Then the rule for an answer without overdraft accounts. The query's field names are hidden
 * strings, so the answers use their tokens ("s<id>"), as in InvestPowerDetailsTest.
 */
package com.sc.feature_invest

import android.app.Application
import android.os.Looper
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_invest.ui.brivilor.BriviLorState
import com.sc.feature_invest.ui.brivilor.BriviLorViewModel
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvestPowerAccountTest {
    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun load(json: String): BriviLorViewModel {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(json))
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<BaseGraphQLApi> { server.graphQLApi() }
        })
        val viewModel = koin.get<BriviLorViewModel>()
        viewModel.getBriviLorDetails("ACC-1")
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.uiState.value == BriviLorState.Loading) {
            check(System.currentTimeMillis() < deadline) { "still loading" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel
    }

    @Test
    fun theDetailsArePublishedWithTheOverdraftAccountsToChooseFrom() {
        val viewModel = load(
            """{"data":{"s10003":{"s10042":"BriviLorDetails","s10043":"OD-7",
              "s10044":{"s10021":"Money","s7629":"Money","s17096":"m-1","s17097":"1200.50","s17098":"HKD"},
              "s10045":[{"s10012":"Account","s18221":"CurrencyDetails","__typename":"CurrencyDetails",
                "currencyCode":"USD","outstandingLoanAmt":"500.00","availableLineLimit":"2000.00"}],
              "s10046":[{"s10062":"Holding","s25837":"OverDraftAccount","__typename":"OverDraftAccount",
                  "accountNumber":"ACC-1","overdraftNumber":"OD-7","currencyCode":"HKD"},
                {"s10062":"Holding","s25837":"OverDraftAccount","__typename":"OverDraftAccount",
                  "accountNumber":"ACC-2","overdraftNumber":"OD-9","currencyCode":"USD"}],
              "s10047":[{"s10057":"Transaction","s36849":"Overview","s31446":"Overview","s31447":"Interest","s31448":null}]}}}"""
        )

        val state = viewModel.uiState.value
        assertTrue(state.toString(), state is BriviLorState.Success)
        assertEquals("OD-7", (state as BriviLorState.Success).details.currentOverdraftAccount)
        assertEquals("OD-7", viewModel.currentOverdraftAccount)
        assertEquals(listOf("ACC-1", "ACC-2"), viewModel.overdraftAccounts!!.map { it.accountNumber })
        assertTrue(server.takeRequest().body.readUtf8().contains("\"s6355\":\"ACC-1\""))
    }

    @Test
    fun anAnswerWithoutOverdraftAccountsIsEmptyAndKeepsNoChoice() {
        val viewModel = load("""{"data":{"s10003":null}}""")

        assertEquals(BriviLorState.Empty, viewModel.uiState.value)
        assertEquals(emptyList<Any>(), viewModel.overdraftAccounts)
    }
}
