/*
 * A category's product list as the app joins it (the list's product tap; its screens are
 * still out) and the Discover tab's categories: CyroRiaInitializer's module gives Koin the product
 * list's view model, whose product tap hands a navigate command to the NavigationDispatcher; the
 * command opens the product's details in nav_cyroria with the product's link and code. The
 * categories come to the Discover screen's view model from the module's catalogue source:
 * AccountRepositoryImpl over CyroRiaApi, whose CyroRiaQuery the network module's BaseGraphQLApi
 * sends to a MockWebServer on loopback (answer fields named by their hidden strings' tokens, as
 * in CyroRiaApiTest).
 */
package com.sc.feature_cyroria

import android.app.Application
import android.os.Looper
import androidx.navigation.NavHostController
import app.cyroria.mapping.CardProductMapper
import app.localization.AppConfig2
import app.marketing.api.MarketingPreferencesSource
import app.navigation.NavigationDispatcher
import app.session3.SessionStore
import com.sc.core_network.graphQLApi
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_cyroria.domain.entities.ProductListEntity
import com.sc.feature_cyroria.ui.telraro.TelraRoForYouViewModel
import com.sc.feature_cyroria.ui.telraro.productList.ProductListViewModel
import com.sc.feature_melvavo.stub
import java.net.InetAddress
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import strings.StringLookup

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductListTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun aProductOpensItsDetailsWithItsLinkAndCode() {
        val koin = startManifestKoin(app, module {
            single<AppConfig2> { stub() }
            single<SessionStore> { stub() }
            single<MarketingPreferencesSource> { stub() }
            single { OkHttpClient() }
        })
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_cyroria)
        }
        val card = CardProductMapper().convert(
            ProductListEntity(
                productCategory = "CARDS",
                productCode = "CC-01",
                productUrl = "https://example.invalid/cards/cc-01",
                title = "Travel card",
                cta = null,
            )
        )

        koin.get<ProductListViewModel>().openProductDetail(card)
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)

        assertEquals(R.id.productDetailsFragment, host.currentDestination?.id)
        val args = host.currentBackStackEntry?.arguments!!
        assertEquals("https://example.invalid/cards/cc-01", args.getString(StringLookup.lookup(30206)))
        assertEquals("CC-01", args.getString(StringLookup.lookup(30210)))
    }

    @Test
    fun theDiscoverScreenGetsTheCatalogueCategoriesThroughCyroRiaApi() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"s24838":{"s25033":"ProductCatalogue","s25034":[
            {"s24873":"Category","s24874":"SAVINGS","s24875":"Save","s24876":"deposits","s24879":"save.png"},
            {"s24873":"Category","s24874":"CARDS","s24875":"Cards","s24876":"cards","s24879":"cards.png"}]}}}"""))
        val koin = startManifestKoin(app, module {
            single<AppConfig2> { stub() }
            single<SessionStore> { stub() }
            single { OkHttpClient() }
            single { server.graphQLApi() }
        })
        val viewModel = koin.get<TelraRoForYouViewModel>()

        viewModel.getTelraRoData()
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.telraRoState.value == TelraRoForYouViewModel.TelraRoState.LOADING &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(TelraRoForYouViewModel.TelraRoState.SUCCESS, viewModel.telraRoState.value)
        assertEquals(listOf("SAVINGS", "CARDS"), viewModel.telraRoCategories.value!!.map { it.code })
    }
}
