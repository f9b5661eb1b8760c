/*
 * The GraphQL path the repositories take: an operation sent through BaseGraphQLApi over the
 * ApolloClient that buildApolloClient makes (the app's custom type adapters, the given OkHttp
 * client) to a MockWebServer on loopback, the answer parsed into the operation's Data; and a
 * GraphQL error answer reaching the caller as the ApiResult.ErrorResult the repositories handle.
 */
package com.sc.core_network

import android.app.Application
import app.network.response.ApiResult
import app.session3.ValueCallback2
import com.sc.core_network.di.buildApolloClient
import com.sc.core_network.exception.AuthenticationRequiredException
import com.sc.core_network.util.BaseGraphQLApi
import customer.apollo.CustomerProfileNickNameUpdateMutation
import customer.apollo.GetCustomerEmailAddressQuery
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
class BaseGraphQLApiTest {

    private val server = MockWebServer()
    private val notified = mutableListOf<String>()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun api(): BaseGraphQLApi {
        return server.graphQLApi(ValueCallback2 { key, _ -> notified += key })
    }

    private fun answer(json: String) {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(json))
    }

    @Test
    fun aQueryAnswerIsParsedIntoTheQueryData() = runBlocking {
        answer("""{"data":{"customerEmailAddress":"ana@example.com"}}""")

        val result = api().execute(GetCustomerEmailAddressQuery()) { it.customerEmailAddress }

        assertEquals("ana@example.com", (result as ApiResult.SuccessResult).data)
        assertTrue(server.takeRequest().body.readUtf8().contains("customerEmailAddress"))
    }

    @Test
    fun aMutationSendsItsVariablesAndItsAnswerIsParsed() = runBlocking {
        answer("""{"data":{"customerProfileNickNameUpdate":true}}""")

        val result = api().mutate(CustomerProfileNickNameUpdateMutation("Ana")) { it.customerProfileNickNameUpdate }

        assertEquals(true, (result as ApiResult.SuccessResult).data)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("\"nickName\":\"Ana\""))
    }

    @Test
    fun aRecoverableGraphQLErrorReachesTheCallerAsAuthenticationRequired() = runBlocking {
        answer("""{"errors":[{"message":"Session expired","extensions":{"code":"GQL-ST-001"}}],"data":null}""")

        val result = api().execute(GetCustomerEmailAddressQuery()) { it.customerEmailAddress }

        val exception = (result as ApiResult.ErrorResult).exception as AuthenticationRequiredException
        assertEquals("GQL-ST-001", exception.code)
        assertEquals("Session expired", exception.message)
        assertTrue(notified.isEmpty())
    }

    @Test
    fun aStatusGraphQLErrorIsReportedToTheCallbackOnce() = runBlocking {
        answer("""{"errors":[{"message":"Service unavailable","extensions":{"code":"GQL-ST-100"}}],"data":null}""")

        api().execute(GetCustomerEmailAddressQuery()) { it.customerEmailAddress }

        assertEquals(listOf("GQL-ST-100"), notified)
    }
}
