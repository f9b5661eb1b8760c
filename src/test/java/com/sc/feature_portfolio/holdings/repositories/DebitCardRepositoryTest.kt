/*
 * The multi-currency debit card request and the holdings' cards (MultiCurrencyDebitCardViewModel,
 * HKGetHoldingsUseCase) read DebitCardRepository from holdingsModule: CSLRepositoryImpl over
 * CslRemoteSourceImpl and the CSL client, here answering from a MockWebServer on loopback. A
 * failed rules call still gives collectors one value, the empty rule; the debit card use case
 * (GetDebitCardUseCase, registered by DebitCardSourceFactory) leads with null only when asked async.
 */
package com.sc.feature_portfolio.holdings.repositories

import android.app.Application
import app.portfolio2.DebitCardRepository
import app.portfolio2.McyRule
import com.sc.core_network.util.BaseCSLClient
import com.sc.feature_melvavo.cslClient
import com.sc.feature_portfolio.di.holdingsModule
import com.sc.feature_portfolio.holdings.domain.GetDebitCardUseCase
import java.net.InetAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebitCardRepositoryTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        val client = cslClient(server)
        startKoin {
            modules(holdingsModule, module { single<BaseCSLClient> { client } })
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun failedRulesCallGivesTheEmptyRule() {
        server.enqueue(MockResponse().setResponseCode(500))
        val repository = GlobalContext.get().get<DebitCardRepository>()

        val rule = runBlocking { repository.observeCards().first() }

        assertEquals(McyRule(), rule)
        assertEquals("/McyRule", server.takeRequest().path)
    }

    @Test
    fun debitCardUseCaseLeadsWithNullOnlyWhenAsync() {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setResponseCode(500))
        val useCase = GlobalContext.get().get<GetDebitCardUseCase>()

        val async = runBlocking { useCase(autoSync = true, async = true).toList() }
        val direct = runBlocking { useCase(autoSync = true, async = false).toList() }

        assertEquals(listOf(null, emptyList<Any>()), async)
        assertEquals(listOf(emptyList<Any>()), direct)
    }
}
