/*
 * The holdings screen's default offers, as holdingsModule builds them: GetHoldingsOffersUseCase
 * over the UDP offers source the module registers (ConfigUdpOffersRepository), which reads the offers
 * JSON from the address translated under "url.udp.offers", here a MockWebServer on loopback. Only the
 * offer under the looked-up id (a hidden string's neutral token) is kept.
 */
package com.sc.feature_portfolio.di

import android.app.Application
import app.i18n.Translator
import app.investment2.OffersRepository
import app.localization.AppConfig2
import app.ui.SessionStore
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.domain.use_cases.GetHoldingsOffersUseCase
import crypto.StringLookup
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
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HoldingsDefaultOffersTest {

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

    private fun koin(): Koin = startKoin {
        allowOverride(true)
        modules(holdingsModule, module {
            single<Translator>(named("analytics")) {
                stub { name, args -> if (name == "get" && args[0] == "url.udp.offers") server.url("/offers/").toString() else null }
            }
            single<AppConfig2> {
                stub { name, _ -> when (name) { "isTermsAccepted" -> true; "getVersionName" -> "1.0"; else -> null } }
            }
            single(named(StringLookup.decode(43972))) { OkHttpClient() }
            single<OffersRepository> { stub() }
            single<SessionStore> { stub() }
        })
    }.koin

    private fun answer() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"placeholder":"home","offers":[""" +
                """{"id":"${StringLookup.get(26682)}","title":"Save more","images":null,"primaryCta":null,"secondaryCta":null},""" +
                """{"id":"other","title":"Other","images":null,"primaryCta":null,"secondaryCta":null}]}"""))
    }

    @Test
    fun holdingsDefaultOffersComeFromTheUdpAddress() {
        answer()

        val offers = runBlocking { koin().get<GetHoldingsOffersUseCase>().getHoldingDefaultOffersFromUDP() }

        assertEquals("home", offers.placeholder)
        assertEquals(listOf("Save more"), offers.offers?.map { it?.title })
        assertEquals("/offers/", server.takeRequest().path)
    }

    @Test
    fun offersAreFetchedOncePerAppVersion() {
        answer()
        val koin = koin()

        runBlocking { koin.get<GetHoldingsOffersUseCase>().getHoldingDefaultOffersFromUDP() }
        val again = runBlocking { koin.get<GetHoldingsOffersUseCase>().getHoldingDefaultOffersFromUDP() }

        assertEquals(listOf("Save more"), again.offers?.map { it?.title })
        assertEquals(1, server.requestCount)
    }

    @Test
    fun offersAreFetchedAgainAfterAFailedFetch() {
        server.enqueue(MockResponse().setBody("not json"))
        answer()
        val koin = koin()

        runBlocking { koin.get<GetHoldingsOffersUseCase>().getHoldingDefaultOffersFromUDP() }
        val again = runBlocking { koin.get<GetHoldingsOffersUseCase>().getHoldingDefaultOffersFromUDP() }

        assertEquals(listOf("Save more"), again.offers?.map { it?.title })
        assertEquals(2, server.requestCount)
    }
}
