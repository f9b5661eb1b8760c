/*
 * Adding a local payee: PayeeRepoImpl sends the payee's details through PayeeApi (the
 * FpsBankDetailSource over BaseGraphQLApi) as CreatePayeeMutation2 to a MockWebServer on loopback,
 * and builds the LocalPayee and its token from the created payee. The mutation's response fields
 * are hidden strings (23132-23141, 23157), so the answer names them by their neutral tokens.
 */
package com.sc.feature_payments.add_payee.local.data

import android.app.Application
import com.sc.core_network.exception.UnknownNetworkException
import com.sc.core_network.graphQLApi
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
class PayeeRepoImplTest {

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
    fun createdLocalPayeeComesBackWithItsBankAndToken() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"s23157":{"s23132":"CreatePayee","s23133":"p-1","s23134":"Ann","s23135":"ann@example.com",
            "s23136":"91234567","s23137":"tok-1","s23138":"LOCAL","s23139":"004","s23140":"123456","s23141":"s27421"}}}"""))
        val repository = PayeeRepoImpl(PayeeApi(server.graphQLApi()))

        val (payee, token) = runBlocking {
            repository.createLocalPayee("Ann", "ann@example.com", "91234567", "Main Street 1", true)
        }

        assertEquals("tok-1", token)
        assertEquals("Ann", payee.nickName)
        assertEquals("91234567", payee.account.number)
        assertEquals("004", payee.account.bank?.name)
        assertEquals("123456", payee.account.bank?.code)
        assertTrue(payee.isActive)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("91234567"))
    }

    @Test(expected = UnknownNetworkException::class)
    fun stepUpAnswerWithoutTokenIsANetworkError() {
        val repository = PayeeRepoImpl(PayeeApi(server.graphQLApi()))
        val answer = """{"data":{"s23157":{"s23132":"CreatePayee","s23133":"p-1","s23136":"91234567","s23138":"LOCAL","s23139":"004"}}}"""

        runBlocking { repository.parseAddPayeeHRTResponse(answer) }
    }
}
