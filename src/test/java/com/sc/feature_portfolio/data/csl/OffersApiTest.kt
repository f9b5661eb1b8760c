/*
 * OffersApi's two offer queries sent to a MockWebServer on loopback, their answers read by the
 * queries' readers and mapped by position into OfferEntity (the queries' field names are hidden
 * strings, so the answers name them by their neutral tokens).
 */
package com.sc.feature_portfolio.data.csl

import android.app.Application
import app.network.response.ApiResult
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.FieldEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OffersEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_network.graphQLApi
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OffersApiTest {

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
    fun customerOffersAreReadIntoOfferEntities() {
        answer("""{"data":{"s15707":{"s15598":"Offers","s15599":"For you","s15600":[""" +
            """{"s15605":"Offer","s15606":"o1","s15607":"Save more","s15608":"img.png","s15609":null,""" +
            """"s15610":null,"s15611":null,"s15612":null,"s15613":2,""" +
            """"s15614":[{"s15644":"Label","s15645":"cardType","s15646":"gold"}]}]}}}""")

        val result = runBlocking { OffersApi(server.graphQLApi()).submitFeedback("c1", null, true) }

        val expected = OffersEntity("For you", listOf(OfferEntity("o1", "Save more", "img.png", null, null, null,
            null, 2, listOf(FieldEntity("cardType", "gold")))))
        assertEquals(expected, (result as ApiResult.SuccessResult).data)
        // includeExpired is sent; a null start date is left out of the variables.
        val request = server.takeRequest().body.readUtf8()
        assertTrue(request.contains("s6125"))
        assertFalse(request.contains("s6126"))
    }

    @Test
    fun preLoginBannerOfferImageBecomesTheOfferFeedback() {
        answer("""{"data":{"s32781":{"s32646":"Offers","s32647":"c9","s32648":[""" +
            """{"s32656":"Offer","s32657":"b1","s32658":"Hello","s32659":"Desc","s32660":null,"s32661":null,""" +
            """"s32662":null,"s32663":{"s32747":"Asset","s32748":"u.png","s32749":"T","s32750":null,""" +
            """"s32751":null,"s32752":320,"s32753":"image/png"},"s32664":1,"s32665":null}]}}}""")

        val result = runBlocking { OffersApi(server.graphQLApi()).submitFeedbackWithReason("en", "SC", "web", true) }

        val feedback = CustomerFeedbackEntity("u.png", "T", null, null, 320, "image/png")
        val expected = OffersEntity("c9", listOf(OfferEntity("b1", "Hello", "Desc", null, null, null, feedback, 1, null)))
        assertEquals(expected, (result as ApiResult.SuccessResult).data)
    }

    @Test
    fun savedOutcomesSendTheMutationDocumentAsQuery() {
        answer("""{"data":{"s47948":{"s47933":"i1","s47934":null,"s47935":null}}}""")

        runBlocking { OffersApi(server.graphQLApi()).saveOutcomes(ArrayList(), OutcomeType.IMPRESSION) }

        assertTrue(server.takeRequest().body.readUtf8().contains("\"query\":\"s38166\""))
    }
}
