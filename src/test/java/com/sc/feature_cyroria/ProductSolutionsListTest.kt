/*
 * A category's product list in its catalogue form: ProductListFragment, with the
 * configuration's update flag off, composes ProductSolutionsListScreen from the catalogue it is
 * given (CyroRiaInitializer's product list view model): the categories are its chips, and the
 * category the fragment is given fills the pager's tabs with its sub-categories after the list's
 * leading "all" tab.
 */
package com.sc.feature_cyroria

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import app.i18n.Translator
import app.localization.AppConfig2
import app.marketing.api.MarketingPreferencesSource
import app.session3.SessionStore
import app.shell.ConfigStrings
import auth.AuthProvider
import com.sc.core_config.plainFeatures
import com.sc.core_starter.startManifestKoin
import com.sc.feature_cyroria.domain.entities.ProductCategoryEntity
import com.sc.feature_cyroria.domain.entities.ProductCategoryUdpEntity
import com.sc.feature_cyroria.domain.entities.ProductListEntity
import com.sc.feature_cyroria.domain.entities.ProductSubCategoryUdpEntity
import com.sc.feature_cyroria.ui.telraro.productList.ProductListFragment
import com.sc.feature_melvavo.stub
import com.sc.showFragment
import com.sc.shownTexts
import kotlinx.coroutines.flow.emptyFlow
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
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
class ProductSolutionsListTest {

    private val fragment = ProductListFragment()

    // The page is removed and the main looper run dry before Koin stops (see InvestTabTest).
    @After
    fun tearDown() {
        if (fragment.isAdded) {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()
        }
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    @Test
    fun theCategoriesAreChipsAndTheGivenOneFillsTheTabs() {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            // The update flag is off (the catalogue form); the app bar reads the features.
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") plainFeatures else null } }
            single<SessionStore> { stub() }
            single<MarketingPreferencesSource> { stub() }
            single { OkHttpClient() }
            single<Translator> { stub { name, args -> if (name == "translate" || name == "get") args[0] else null } }
            single<AuthProvider> { stub { name, _ -> if (name == "observeAuthState") emptyFlow<Any>() else null } }
            // The app bar's configuration texts (their only source needs a client no module gives).
            single<ConfigStrings> { stub() }
        })
        val catalogue = ProductCategoryUdpEntity(
            categories = listOf(
                ProductCategoryEntity("Deposits", "DEPOSITS", "DEPOSITS", "", listOf(ProductSubCategoryUdpEntity("Savings", "DEPOSITS", "savings", null))),
                ProductCategoryEntity("Cards", "CARDS", "CARDS", "", listOf(
                    ProductSubCategoryUdpEntity("Travel", "CARDS", "travel", null),
                    ProductSubCategoryUdpEntity("Cashback", "CARDS", "cashback", null),
                )),
            ),
        )
        fragment.arguments = bundleOf(
            StringLookup.resolve(5227) to catalogue,
            StringLookup.resolve(5226) to "CARDS",
        )
        showFragment(fragment)

        val shown = shownTexts(fragment.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Deposits", "Cards", "Travel", "Cashback")))
        assertTrue(shown.toString(), "Savings" !in shown)
    }

    @Test
    fun aCategoryListsOnlyItsOwnProductsWhenTheCatalogueHoldsOthers() {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") plainFeatures else null } }
            single<SessionStore> { stub() }
            single<MarketingPreferencesSource> { stub() }
            single { OkHttpClient() }
            single<Translator> { stub { name, args -> if (name == "translate" || name == "get") args[0] else null } }
            single<AuthProvider> { stub { name, _ -> if (name == "observeAuthState") emptyFlow<Any>() else null } }
            single<ConfigStrings> { stub() }
        })
        val catalogue = ProductCategoryUdpEntity(
            categories = listOf(
                ProductCategoryEntity("Deposits", "DEPOSITS", "DEPOSITS", "", emptyList()),
                ProductCategoryEntity("Cards", "CARDS", "CARDS", "", emptyList()),
            ),
            products = listOf(
                ProductListEntity(productCategory = "DEPOSITS", title = "Saver account", cta = null),
                ProductListEntity(productCategory = "CARDS", title = "Travel card", cta = null),
            ),
        )
        fragment.arguments = bundleOf(
            StringLookup.resolve(5227) to catalogue,
            StringLookup.resolve(5226) to "CARDS",
        )
        showFragment(fragment)

        val shown = shownTexts(fragment.requireView())
        assertTrue(shown.toString(), "Travel card" in shown)
        assertTrue(shown.toString(), "Saver account" !in shown)
    }
}
