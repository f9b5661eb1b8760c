/*
 * The transactions page query (the one HomeTimelineTransactionsApi builds) sent through the app's
 * BaseGraphQLApi to a MockWebServer on loopback; its answer is read by TimelineReader and the
 * readers joined to the query's own classes (field names are hidden strings, so the answer names
 * them by their neutral tokens).
 */
package com.sc.feature_portfolio.apollo

import android.app.Application
import app.network.response.ApiResult
import com.apollographql.apollo.api.Input
import com.sc.core_network.apollo.type.ProductType
import com.sc.core_network.graphQLApi
import java.math.BigDecimal
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimelineTransactionsQueryTest {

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
    fun transactionsPageIsReadWithItsCursorAndCounterparties() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"s1333":{"s1572":"Timeline","s1573":[{"s1482":"Edge","s1483":"t1","s1484":"2024-01-02",""" +
                """"s1508":"12.50","s1510":"OUT","s1520":{"s1345":"Money","s37983":"Money","s13728":"Money",""" +
                """"s13729":"12.5","s13730":"HKD"},"s1524":false,"s1526":{"s1309":"Date","s33403":"Date",""" +
                """"s13756":"Date","s13757":1704153600000}}],"s1574":"c2","s1575":[""" +
                """{"s1436":"Node","s1437":"Alice","s1438":"C1","s1439":"HK00","s1440":"BIC1"}]}}}"""))
        val query = TimelineTransactionsQuery(Input.absent(), ProductType.UNKNOWN__, Input.optional("CARD"), 20)

        val result = runBlocking { server.graphQLApi().execute(query) { it.timeline } }

        val timeline = (result as ApiResult.SuccessResult).data
        assertEquals("c2", timeline.cursor)
        assertEquals(listOf(TimelineTransactionsQuery.Node("Node", "Alice", "C1", "HK00", "BIC1", null)), timeline.nodes)
        val edge = timeline.edges.single()
        assertEquals("t1", edge.id)
        assertEquals("12.50", edge.amount)
        assertEquals("OUT", edge.direction)
        assertEquals(BigDecimal("12.5"), edge.node.fragments.amount.amount)
        assertFalse(edge.pending)
        assertNull(edge.asset)
        // No cursor yet: the first page leaves it out; the page size is always sent.
        val request = server.takeRequest().body.readUtf8()
        assertFalse(request.contains("\"s47524\""))
        assertTrue(request.contains("\"s47527\":20"))
    }
}
