/*
 * The payee list's repository keeps the list it fetched for five minutes: a second read within
 * that time is served from the cache, a forced refresh asks the server again. The answers come
 * from a MockWebServer on loopback through BasePayeeApi (GetPayeesQuery's field names are hidden
 * strings, so the answer names them by their neutral tokens).
 */
package com.sc.feature_payments.data.repositories

import android.app.Application
import app.network.response.ApiResult
import com.sc.core_network.graphQLApi
import com.sc.feature_payments.data.csl.BasePayeeApi
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasePayeeRepositoryImplTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun answerPayee(id: String) {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"s23789":[{"s6572":"Payee","s6573":"$id","s6574":"Ann Tan","s6608":"IBPAYEE"}]}}"""))
    }

    @Test
    fun payeeListIsCachedUntilARefreshIsForced() {
        answerPayee("p1")
        answerPayee("p2")
        val repository = BasePayeeRepositoryImpl(BasePayeeApi(server.graphQLApi()))

        val first = runBlocking { repository.fetchPayees(false) }
        val cached = runBlocking { repository.fetchPayees(false) }
        assertEquals(1, server.requestCount)
        assertEquals("p1", (first as ApiResult.SuccessResult).data.single().id)
        assertEquals("p1", (cached as ApiResult.SuccessResult).data.single().id)
        assertEquals(listOf("p1"), repository.getPayees().map { it.id })

        val refreshed = runBlocking { repository.fetchPayees(true) }
        assertEquals(2, server.requestCount)
        assertEquals("p2", (refreshed as ApiResult.SuccessResult).data.single().id)
    }
}
