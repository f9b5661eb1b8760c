/*
 * The payee list and a payee's details: BasePayeeApi (the payee source that paymentsModule builds
 * over BaseGraphQLApi) sends GetPayeesQuery / PaymentAccountQuery to a MockWebServer on loopback.
 * GetPayeesQuery's field names are hidden strings, so the answer names them by their neutral
 * tokens (s23789 the list, s6572... a payee's fields, s6608 its category, which carries the payee
 * code).
 */
package com.sc.feature_payments.data.csl

import android.app.Application
import app.network.response.ApiResult
import com.sc.core_network.graphQLApi
import com.sc.feature_payments.domain.entities.account.PayNowPayeeAccount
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
class BasePayeeApiTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun answer(json: String) {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(json))
    }

    @Test
    fun payeeListKeepsOnlyTheSupportedPayeeTypes() {
        answer("""{"data":{"s23789":[
            {"s6572":"Payee","s6573":"p1","s6574":"Ann Tan","s6581":"MOBILE","s6582":"91234567","s6591":true,"s6602":"PA","s6608":"PXPAYEE"},
            null,
            {"s6572":"Payee","s6573":"p2","s6574":"Other","s6608":"XXPAYEE"}]}}""")
        val api = BasePayeeApi(server.graphQLApi())

        val result = runBlocking { api.getAllPayees() }

        val payee = (result as ApiResult.SuccessResult).data.single()
        assertEquals("p1", payee.id)
        assertEquals("PXPAYEE", payee.type)
        assertEquals(PayNowPayeeAccount.ProxyType.MOBILE, payee.proxyType)
        assertEquals("91234567", payee.proxyValue)
        assertTrue(payee.isFavourite)
        assertEquals("PA", payee.isActive)
    }

    @Test
    fun payeeDetailsFillMissingTextWithTheFallback() {
        answer("""{"data":{"paymentDetails":{"__typename":"PaymentDetails","internalIdentifier":"ref-9",
            "fullName":"Ann Tan","nickname":"Ann","transferType":"IBPAYEE","active":true}}}""")
        val api = BasePayeeApi(server.graphQLApi())

        val result = runBlocking { api.getPayeeDetails("ref-9") }

        val payee = (result as ApiResult.SuccessResult).data
        assertEquals("ref-9", payee.id)
        assertEquals("Ann Tan", payee.name)
        assertEquals("IBPAYEE", payee.type)
        assertTrue(payee.active)
        // a text field the answer leaves out takes the looked-up fallback (hidden string 23388)
        assertEquals("s23388", payee.accountNumber)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("ref-9"))
    }
}
