/*
 * A category's product list as the app joins it: CyroRiaInitializer's module gives Koin the product
 * list's view model, whose product tap hands a navigate command to the NavigationDispatcher; the
 * command opens the product's details in nav_cyroria with the product's link and code. The
 * catalogue's sources (configuration, session, marketing preferences) are not asked for here.
 */
package com.sc.feature_cyroria

import android.app.Application
import androidx.navigation.NavHostController
import app.cyroria.mapping.CardProductMapper
import app.localization.AppConfig2
import app.marketing.api.MarketingPreferencesSource
import app.navigation.NavigationDispatcher
import app.session3.SessionStore
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_cyroria.domain.entities.ProductListEntity
import com.sc.feature_cyroria.ui.telraro.productList.ProductListViewModel
import com.sc.feature_melvavo.stub
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import strings.StringLookup

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductListTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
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
}
