/*
 * Adding a local payee starts with choosing the payee's bank: BankListRepoImpl (paymentsModule's
 * PayeeNetworkSource) reads the FPS bank list through PayeeBankApi, which sends GetFPSBankListQuery
 * to a MockWebServer on loopback. The query's field names are hidden strings, so the answer names
 * them by their neutral tokens (s39914 the list; s31101 code, s31102 name, s31103 short name).
 */
package com.sc.feature_payments.add_payee.local.data

import android.app.Application
import com.sc.core_network.graphQLApi
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankListRepoImplTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    @Test
    fun bankListIsNamedByShortName() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"s39914":[{"s31101":"024","s31102":"Hang Seng Bank","s31103":"HSB"},
            {"s31101":"003","s31102":"Standard Bank","s31103":"SCB"}]}}"""))
        val repository = BankListRepoImpl(PayeeBankApi(server.graphQLApi()))

        val banks = runBlocking { repository.getBankList() }

        assertEquals(listOf("HSB", "SCB"), banks.map { it.name })
    }

    @Test
    fun failedBankListIsThrown() {
        server.enqueue(MockResponse().setResponseCode(500))
        val repository = BankListRepoImpl(PayeeBankApi(server.graphQLApi()))

        try {
            runBlocking { repository.getBankList() }
            fail("a failed bank list must be thrown")
        } catch (expected: Exception) {
        }
    }
}
