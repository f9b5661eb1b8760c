/*
 * Browsing the products of a category: ProductListScreen, as ProductListFragment composes
 * it when the configuration asks for an update (its other screen is ProductSolutionsListTest's),
 * with CyroRiaInitializer's product list view model. The category's
 * sub-categories are its tabs in upper case, the pager opens on the one the fragment is given and
 * shows that sub-category's cards; a card tapped opens its details in nav_cyroria.
 */
package com.sc.feature_cyroria

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import app.localization.AppConfig2
import app.marketing.api.MarketingPreferencesSource
import app.navigation.NavigationDispatcher
import app.session3.SessionStore
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.clickable
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_cyroria.domain.entities.CardProductEntity
import com.sc.feature_cyroria.domain.entities.ProductSubCategoryEntity
import com.sc.feature_cyroria.domain.entities.TelraRoCategoryEntity
import com.sc.feature_cyroria.ui.telraro.productList.ProductListScreen
import com.sc.feature_melvavo.stub
import com.sc.semanticsRoot
import com.sc.shownTexts
import com.sc.ui.proton.theme.ProtonComposeTheme
import java.time.Duration
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import strings.StringLookup

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductListScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private var activity: ActivityController<FragmentActivity>? = null

    @After
    fun tearDown() {
        // The page's compositions are disposed and the main looper run dry before Koin stops (a
        // Compose dispatch left pending would stall later Compose tests).
        activity?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    private fun card(title: String, subCategory: String) = CardProductEntity(
        name = title, title = title, description = null, productCode = "$title-code",
        category = "cards", subCategory = subCategory, image = null,
        url = "https://example.invalid/$subCategory", product = null,
    )

    @Test
    fun theCategoryOpensOnItsSubCategoryAndACardOpensItsDetails() {
        val koin = startManifestKoin(app, module {
            single<AppConfig2> { stub() }
            single<SessionStore> { stub() }
            single<MarketingPreferencesSource> { stub() }
            single { OkHttpClient() }
        })
        val category = TelraRoCategoryEntity(
            code = StringLookup.get(35019), name = "Cards", type = "cards", categoryTitle = null,
            banners = emptyList(), icon = "", products = listOf(card("Travel card", "travel"), card("Cashback card", "cashback")),
            subCategories = listOf(
                ProductSubCategoryEntity("Travel", "cards", "travel", null),
                ProductSubCategoryEntity("Cashback", "cards", "cashback", null),
            ),
            productCategoryFeatures = null,
        )
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val view = ComposeView(activity!!.get())
        activity!!.get().setContentView(view)
        view.setContent {
            ProtonComposeTheme { ProvideWindowInsets(false) { ProductListScreen(category, "cashback") } }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val shown = shownTexts(view)
        assertTrue(shown.toString(), shown.containsAll(listOf("Cards", "TRAVEL", "CASHBACK", "Cashback card")))
        clickable(semanticsRoot(view)!!, "Cashback card")!!.config
            .getOrNull(SemanticsActions.OnClick)!!.action!!.invoke()
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_cyroria)
        }
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)

        assertEquals(R.id.productDetailsFragment, host.currentDestination?.id)
        assertEquals("https://example.invalid/cashback",
            host.currentBackStackEntry?.arguments!!.getString(StringLookup.lookup(30206)))
    }

    @Test
    fun aSubCategoryNotAmongTheTabsOpensOnTheFirstTab() {
        startManifestKoin(app, module {
            single<AppConfig2> { stub() }
            single<SessionStore> { stub() }
            single<MarketingPreferencesSource> { stub() }
            single { OkHttpClient() }
        })
        val category = TelraRoCategoryEntity(
            code = StringLookup.get(35019), name = "Cards", type = "cards", categoryTitle = null,
            banners = emptyList(), icon = "", products = listOf(card("Travel card", "travel")),
            subCategories = listOf(ProductSubCategoryEntity("Travel", "cards", "travel", null)),
            productCategoryFeatures = null,
        )
        // A failure in the screen's effects reaches the main thread's handler, as it would crash
        // the app.
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val view = ComposeView(activity!!.get())
        activity!!.get().setContentView(view)
        view.setContent {
            ProtonComposeTheme { ProvideWindowInsets(false) { ProductListScreen(category, "premium") } }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        thread.uncaughtExceptionHandler = handler

        assertTrue(crashes.toString(), crashes.isEmpty())
        val shown = shownTexts(view)
        assertTrue(shown.toString(), shown.containsAll(listOf("TRAVEL", "Travel card")))
    }
}
