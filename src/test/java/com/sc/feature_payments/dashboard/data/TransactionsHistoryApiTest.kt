/*
 * The payments dashboard's transfer history as paymentsModule joins it: TransactionsHistoryApi
 * (the dashboard's TransactionsHistoryRepository) sends GetTransactionsHistoryQuery through the
 * app's BaseGraphQLApi to a MockWebServer on loopback and hands back the parsed records.
 */
package com.sc.feature_payments.dashboard.data

import android.app.Application
import app.network.response.ApiResult
import com.sc.core_network.apollo.type.CurrencyCode
import com.sc.core_network.apollo.type.SubTransferType
import com.sc.core_network.apollo.type.TransactionStatus
import com.sc.core_network.apollo.type.TransferType
import com.sc.core_network.graphQLApi
import java.math.BigDecimal
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionsHistoryApiTest {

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
    fun refreshReadsTheScheduledTransfersOfTheAnswer() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"transactions":[{"__typename":"Transaction","transferType":"TPFT","subTransferType":"A2A",
            "dateOfTransfer":{"__typename":"Date","date":1700000000000},"status":"SCHEDULED",
            "txnAmount":{"__typename":"Amount","amount":"12.50","currency":"HKD"},"payeeAccountName":"Mary Lee"}]}}"""))
        val api = TransactionsHistoryApi(server.graphQLApi())

        val result = runBlocking { api.refreshTransactions() }

        val transfer = (result as ApiResult.SuccessResult).data.single()
        assertEquals(TransferType.TPFT, transfer.transferType)
        assertEquals(SubTransferType.A2A, transfer.subTransferType)
        assertEquals(TransactionStatus.SCHEDULED, transfer.status)
        assertEquals(1700000000000L, transfer.dateOfTransfer.date)
        assertEquals(BigDecimal("12.50"), transfer.txnAmount?.amount)
        assertEquals(CurrencyCode.HKD, transfer.txnAmount?.currency)
        assertEquals("Mary Lee", transfer.payeeAccountName)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("GetTransactionsHistory"))
    }
}
