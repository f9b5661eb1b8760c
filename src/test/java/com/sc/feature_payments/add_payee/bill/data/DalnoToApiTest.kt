/*
 * Adding a bill payee starts with the biller categories: DalnoToApi (the MerchantDataSource that
 * paymentsModule builds over BaseGraphQLApi) sends GetMerchantCategoryQuery to a MockWebServer on
 * loopback and keeps the category whose name is the looked-up one (hidden string 7598, so the
 * answer names it by its neutral token). The merchant list of a category asks for the looked-up
 * prefix (hidden string 36681) joined with the category's id.
 */
package com.sc.feature_payments.add_payee.bill.data

import android.app.Application
import app.network.response.ApiResult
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
class DalnoToApiTest {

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
    fun merchantCategoriesAreTheNamedCategorysChoices() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"categories":[
            {"id":"c1","name":"Other","choices":[]},
            {"id":"c2","name":"s7598","choices":[{"choiceId":"u1","__typename":"CommonChoice","id":"u1","title":"Utilities","subtitle":"Water and power"}]}]}}"""))
        val api = DalnoToApi(server.graphQLApi())

        val result = runBlocking { api.getMerchantCategories() }

        val category = (result as ApiResult.SuccessResult).data
        assertEquals("c2", category.id)
        assertEquals("Utilities", category.choices.single().commonChoice?.title)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("COMMON_CHOICE"))
    }

    @Test
    fun merchantListAsksForThePrefixJoinedWithTheCategoryId() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":null,"errors":[{"message":"none"}]}"""))

        runBlocking { DalnoToApi(server.graphQLApi()).getMerchantList("M7") }

        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("s36681M7"))
    }
}
