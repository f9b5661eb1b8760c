/*
 * The product catalogue as the app fetches it: CyroRiaApi (the catalogue's AccountFetcher) sends
 * CyroRiaQuery through the app's BaseGraphQLApi to a MockWebServer on loopback, and
 * TelraRoCategoryMapper turns each category of the answer into the TelraRoCategoryEntity whose
 * products the product list shows. The query's field names are hidden strings, so the answer names
 * them by their neutral tokens (s24838 the catalogue, s24873... a category, s25044... a product
 * record; a record's __typename s25054 carries an account product's listing fields s24562...,
 * s25055 a card product's summary fields s24537...).
 */
package com.sc.feature_cyroria.data.csl

import android.app.Application
import app.network.response.ApiResult
import com.sc.core_network.graphQLApi
import com.sc.feature_cyroria.domain.entities.AccountProductEntity
import com.sc.feature_cyroria.domain.entities.CardProductEntity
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
class CyroRiaApiTest {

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
    fun catalogueCategoriesCarryTheirAccountAndCardProducts() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"s24838":{"s25033":"ProductCatalogue","s25034":[
            {"s24873":"Category","s24874":"SAVINGS","s24875":"Save","s24876":"deposits","s24877":"Grow your money",
             "s24879":"https://example.invalid/save.png","s24881":[
              {"s25044":"Product","s25045":"p1","__typename":"s25054",
               "s24562":"AccountProduct","s24563":"Easy Saver","s24564":"Easy Saver Account","s24565":"No minimum balance",
               "s24566":"SAV-01","s24567":"DEPOSITS","s24568":"SAVINGS","s24570":"https://example.invalid/sav.png",
               "s24571":"https://example.invalid/sav"},
              {"s25044":"Product","s25045":"p2","__typename":"s25055",
               "s24537":"CardProduct","s24538":"Cashback Card","s24539":"Cashback Credit Card","s24540":"Up to 5% back",
               "s24541":"CC-01","s24542":"CARDS","s24543":"CREDIT"}]}]}}}"""))
        val api = CyroRiaApi(server.graphQLApi())

        val result = runBlocking { api.fetchAccounts() }

        val category = (result as ApiResult.SuccessResult).data.telraRoCategories.single()
        assertEquals("SAVINGS", category.code)
        assertEquals("Save", category.name)
        assertEquals("https://example.invalid/save.png", category.icon)
        assertTrue(category.banners.isEmpty())
        val products = category.products!!
        assertEquals(2, products.size)
        val account = products[0] as AccountProductEntity
        assertEquals("Easy Saver", account.name)
        assertEquals("SAV-01", account.productCode)
        assertEquals("DEPOSITS", account.category)
        assertEquals(null, account.interest)
        val card = products[1] as CardProductEntity
        assertEquals("Cashback Card", card.name)
        assertEquals("CC-01", card.productCode)
        assertEquals("CARDS", card.category)
        assertTrue(card.benefits.isEmpty())
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("s24858"))
    }
}
