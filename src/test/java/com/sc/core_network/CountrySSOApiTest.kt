/*
 * Linking a partner's SSO page: the country network module's CountrySSOApi sends the SSO linking
 * query (GetCommonSSOUrlQuery) through BaseGraphQLApi to a MockWebServer on loopback; the request
 * carries the query's document as its query text, as the server needs to run it.
 */
package com.sc.core_network

import android.app.Application
import com.sc.core_network.apollo.GetCommonSSOUrlQuery
import com.sc.core_network.apollo.type.SSOInput
import com.sc.core_network.csl.CountrySSOApi
import crypto.StringLookup
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountrySSOApiTest {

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
    fun theLinkingQuerySendsItsDocumentAsTheQueryText() = runBlocking {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"${StringLookup.get(32689)}":{"${StringLookup.get(32725)}":"SsoApplication","${StringLookup.get(32726)}":"sso-key","${StringLookup.get(32727)}":"https://partner.example/page"}}}"""
        ))

        CountrySSOApi(server.graphQLApi()).fetchSsoUrlForLinking(SSOInput("BTO"))

        val body = JSONObject(server.takeRequest().body.readUtf8())
        assertEquals(GetCommonSSOUrlQuery.QUERY_DOCUMENT, body.getString("query"))
    }
}
