/*
 * The high-priority insight that the timeline shows: TransactionInsightApi sends
 * GetHighPriorityInsightQuery and maps the answer through HighPriorityInsightMapper; with no
 * insight in the answer it gives an UNKNOWN-typed entity. The answers come from a MockWebServer on
 * loopback (the query's field names are hidden strings, so the answer names them by their neutral
 * tokens).
 */
package com.sc.feature_portfolio.data.csl

import android.app.Application
import app.network.response.ApiResult
import com.sc.core_model.entities.timeline.model.HighPriorityInsightType
import com.sc.core_network.graphQLApi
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
class TransactionInsightApiTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun answer(body: String) {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(body))
    }

    @Test
    fun insightIsMappedToTheEntity() {
        answer("""{"data":{"s6406":{"s6388":"i1","s6389":"CASA","s6390":"Spending up","s6391":"You spent more","s6392":"This month","s6393":"See more"}}}""")

        val result = runBlocking { TransactionInsightApi(server.graphQLApi()).fetchHighPriorityInsight() }

        val insight = (result as ApiResult.SuccessResult).data
        assertEquals(HighPriorityInsightType.CASA, insight.type)
        assertEquals("Spending up", insight.title)
        assertEquals("You spent more", insight.description)
        assertEquals("This month", insight.subtitle)
        assertEquals("See more", insight.ctaLabel)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun noInsightGivesUnknownType() {
        answer("""{"data":{"s6406":null}}""")

        val result = runBlocking { TransactionInsightApi(server.graphQLApi()).fetchHighPriorityInsight() }

        assertEquals(HighPriorityInsightType.UNKNOWN, (result as ApiResult.SuccessResult).data.type)
    }
}
