/*
 * The dashboard's transfer history as paymentsModule joins it: GetTransactionsHistoryUseCase over
 * TransactionsRepositoryImpl over TransactionsHistoryApi, answered by a MockWebServer on loopback.
 * The records become the history entities (a local or SC Pay transfer a SimpleTransaction, with
 * its reference as description and its transfer amount as fee), completed transfers are left out,
 * the newest comes first, and a listed transfer is found again by its reference.
 */
package com.sc.feature_payments.dashboard.data

import android.app.Application
import com.sc.core_network.graphQLApi
import com.sc.feature_payments.dashboard.domain.GetTransactionsHistoryUseCase
import com.sc.feature_payments.dashboard.domain.SimpleTransaction
import com.sc.feature_payments.dashboard.domain.TransactionRecurrence
import com.sc.feature_payments.domain.entities.Transfer
import java.math.BigDecimal
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionsRepositoryImplTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun record(type: String, status: String, date: Long, refId: String, payee: String) =
        """{"__typename":"Transaction","transferType":"$type","subTransferType":"A2A",
        "dateOfTransfer":{"__typename":"Date","date":$date},"status":"$status","refId":"$refId",
        "txnAmount":{"__typename":"Amount","amount":"12.50","currency":"HKD"},"payeeAccountName":"$payee"}"""

    @Test
    fun theHistoryListsTheOpenTransfersNewestFirst() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"transactions":[""" +
                record("SCPAY", "SUCCESSFUL", 1700000000000, "REF-OLD", "Ann Tan") + "," +
                record("TPFT", "COMPLETED", 1700000500000, "REF-DONE", "Bob Wong") + "," +
                record("TPFT", "SCHEDULED", 1700001000000, "REF-NEW", "Mary Lee") + "]}}"))
        val repository = TransactionsRepositoryImpl(TransactionsHistoryApi(server.graphQLApi()))

        val history = runBlocking { GetTransactionsHistoryUseCase(repository).execute() }

        assertEquals(listOf("REF-NEW", "REF-OLD"), history.map { it.description })
        val scheduled = history.first()
        assertTrue(scheduled is SimpleTransaction)
        assertEquals("Mary Lee", scheduled.targetAccount.name)
        assertEquals(1700001000000L, scheduled.transferId)
        assertEquals(BigDecimal("12.50"), scheduled.fee.amount)
        assertEquals(Transfer.State.SCHEDULED, scheduled.state)
        assertTrue(scheduled.recurrence is TransactionRecurrence.Scheduled.Once)
        assertSame(scheduled, repository.findDashboardItem("REF-NEW"))
    }
}
