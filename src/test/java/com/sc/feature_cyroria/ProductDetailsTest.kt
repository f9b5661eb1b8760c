/*
 * A product's details and apply as the app joins them: CyroRiaInitializer's module gives Koin the
 * detail view model, which finds the product by its code in the catalogue document that
 * GetProductCatalogueUseCase reads (a MockWebServer on loopback; the catalogue's address is a
 * translation, answered here by the app's Translator) and adds the page's query to its link; the
 * product's apply link, when it is the app's credit-card offers deep link, opens the offers page of
 * nav_cyroria through the NavigationDispatcher. ProductDetailsFragment, given a product's link,
 * loads it in its composed screen's web view under the popup's title.
 */
package com.sc.feature_cyroria

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.navigation.NavHostController
import app.i18n.Translator
import app.localization.AppConfig2
import app.marketing.api.MarketingPreferencesSource
import app.navigation.NavigationDispatcher
import app.session3.SessionStore
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_cyroria.ui.telraro.ProductDetailViewModel
import com.sc.feature_cyroria.ui.telraro.ProductDetailsFragment
import com.sc.feature_melvavo.stub
import com.sc.showFragment
import com.sc.shownTexts
import com.sc.shownWebView
import java.net.InetAddress
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        val catalogueUrl = server.url("/catalogue/").toString()
        koin = startManifestKoin(app, module {
            single<AppConfig2> { stub() }
            single<SessionStore> { stub() }
            single<MarketingPreferencesSource> { stub() }
            single { OkHttpClient() }
            single<Translator>(named("analytics")) {
                object : Translator {
                    override fun translate(key: String, args: Map<String, Any>) = catalogueUrl
                    override fun reload() {}
                    override fun get(key: String) = catalogueUrl
                }
            }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun <T : Any> awaitValue(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "no value published" }
            Thread.sleep(10)
        }
    }

    @Test
    fun aProductOpensFromTheCatalogueWithThePageQueryOnItsLink() {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"categories":[{"name":"Cards","type":"CARDS","code":"CARDS","icon":"card"}],
                  "products":[
                    {"productCategory":"CARDS","productCode":"CC-01","product":"travel-card",
                     "productUrl":"https://example.invalid/cards/cc-01",
                     "cta":{"title":"Apply","url":"https://example.invalid/apply/cc-01"}},
                    {"productCategory":"CARDS","productCode":"CC-02","product":"cash-card",
                     "productUrl":"https://example.invalid/cards/cc-02","cta":null}]}"""
            )
        )
        val viewModel = koin.get<ProductDetailViewModel>()

        viewModel.getProduct(null, "CARDS", "CC-01", "src=app")

        val product = awaitValue { viewModel.productDetails.value }
        assertEquals("travel-card", product.product)
        assertEquals("Apply", product.cta.title)
        assertEquals("https://example.invalid/cards/cc-01?src=app", product.productUrl)
        assertEquals(product.productUrl, viewModel.productUrlLiveData.value)
    }

    @Test
    fun theOffersDeepLinkAsApplyLinkOpensTheCreditCardOffers() {
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_cyroria)
        }

        koin.get<ProductDetailViewModel>().openUrl(app.getString(R.string.deeplink_ccoffers_hub), "")
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)

        assertEquals(R.id.ccOffersWebFragment, host.currentDestination?.id)
    }

    @Test
    fun aProductsPageOpensInTheDetailsScreensWebView() {
        // The product's link under its argument key (a hidden string, so its token).
        val fragment = ProductDetailsFragment().apply {
            arguments = Bundle().apply { putString("s11686", "https://example.invalid/cards/cc-01") }
        }
        showFragment(fragment)

        assertEquals("https://example.invalid/cards/cc-01", shadowOf(shownWebView(fragment.requireView())).lastLoadedUrl)
        assertEquals("https://example.invalid/cards/cc-01", fragment.viewModel.productId.value)
        // The popup's title (a hidden string) over the page, which loads until the web view reports it.
        assertEquals("s35123", shownTexts(fragment.requireView()).first())
        assertEquals(ProductDetailViewModel.ViewState.LOADING, fragment.viewModel.viewState.value)
    }
}
