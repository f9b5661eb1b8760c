/*
 * The Discover tab as the app joins it: DiscoverFragment, shown with the manifest's modules
 * in Koin (the web Discover switch off, so the native DiscoveryScreen), composes the
 * product mall with CyroRiaInitializer's ProductSolutionsViewModel, which reads the product
 * catalogue document (GetProductCatalogueUseCase, its address a translation, answered here by a
 * translator that gives the MockWebServer's address) and shows its categories' pager (the
 * for-you view model's CyroRiaQuery is answered too, as in ProductListTest). The pager's pages are
 * not composed under the test's layout (their products' texts do not show): the test stops at
 * the pager. Outside pieces
 * given as in InvestTabTest: the navigation module's FeatureProvider (hidden 20795), the web
 * Discover switch (DiscoverDiff under hidden 9288), the offers' HTTP client (hidden 43972),
 * the configuration and the session store.
 */
package com.sc.feature_cyroria

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.i18n.Translator
import app.localization.AppConfig2
import app.session3.SessionStore
import app.shell.ConfigStrings
import com.sc.core_config.domain.entities.DiscoverDiff
import com.sc.core_config.plainFeatures
import com.sc.core_network.graphQLApi
import com.sc.core_starter.i18n.Country
import com.sc.core_starter.startManifestKoin
import com.sc.core_utils.FeatureProvider
import com.sc.feature_cyroria.ui.telraro.DiscoverFragment
import com.sc.feature_melvavo.di.CoolingOffPeriodUIStateManagerDefinition
import com.sc.feature_melvavo.stub
import com.sc.layOut
import com.sc.semanticsRoot
import com.sc.showFragment
import crypto.StringLookup
import java.net.InetAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoverTabTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val fragment = DiscoverFragment()

    // The page is removed and the main looper run dry before Koin stops (see InvestTabTest).
    @After
    fun tearDown() {
        if (fragment.isAdded) {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
        }
        stopKoin()
        server.shutdown()
    }

    // The catalogue document's address is a translation: every key answers with it.
    private val translator = object : Translator {
        override fun translate(key: String, args: Map<String, Any>) = server.url("/catalogue/").toString()
        override fun reload() {}
        override fun get(key: String) = server.url("/catalogue/").toString()
    }

    private fun tagged(node: SemanticsNode, tag: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.TestTag) == tag) node
        else node.children.firstNotNullOfOrNull { tagged(it, tag) }

    @Test
    fun theTabReadsTheCatalogueAndShowsItsCategoriesPager() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                MockResponse().setHeader("Content-Type", "application/json").setBody(
                    if (request.method == "POST") {
                        // CyroRiaQuery (GraphQL)
                        """{"data":{"s24838":{"s25033":"ProductCatalogue","s25034":[
                        {"s24873":"Category","s24874":"SAVINGS","s24875":"Save","s24876":"deposits","s24879":"save.png"},
                        {"s24873":"Category","s24874":"CARDS","s24875":"Cards","s24876":"cards","s24879":"cards.png"}]}}}"""
                    } else {
                        // The product catalogue document
                        """{"categories":[{"name":"Save","type":"SAVINGS","code":"SAVINGS","icon":"save"},
                          {"name":"Cards","type":"CARDS","code":"CARDS","icon":"card"}],
                          "products":[{"productCategory":"SAVINGS","productCode":"SV-01","title":"Time deposit",
                            "description":"Earn more","productUrl":"https://example.invalid/save/sv-01","cta":null},
                           {"productCategory":"CARDS","productCode":"CC-01","title":"Travel card",
                            "description":"Miles","productUrl":"https://example.invalid/cards/cc-01","cta":null}]}"""
                    }
                )
        }
        server.start(InetAddress.getLoopbackAddress(), 0)
        startManifestKoin(app, module {
            single { OkHttpClient() }
            single(named(StringLookup.get(43972))) { OkHttpClient() }
            single { server.graphQLApi() }
            single<AppConfig2> {
                stub { name, _ ->
                    when (name) {
                        "getMenuItems" -> emptyList<Any>()
                        "getConfigStateFlow" -> flowOf("en")
                        "getFeatures" -> plainFeatures
                        "getSelectedCountry" -> MutableStateFlow(Country.HK)
                        else -> null
                    }
                }
            }
            single<FeatureProvider>(named(StringLookup.get(20795))) { CoolingOffPeriodUIStateManagerDefinition(this, it) }
            single<SessionStore> { stub { name, _ -> if (name == "getSessionStateFlow") MutableStateFlow<String?>(null) else null } }
            single<ConfigStrings> { stub() }
            single<Translator> { translator }
            single<Translator>(named("analytics")) { translator }
            // The web Discover switch, a feature config under a hidden name (9288): off.
            single(named(StringLookup.get(9288))) { DiscoverDiff(enabled = false) }
        })

        showFragment(fragment)
        val deadline = System.currentTimeMillis() + 5_000
        while (tagged(semanticsRoot(fragment.requireView())!!, StringLookup.get(27105)) == null &&
            System.currentTimeMillis() < deadline) {
            layOut(fragment)
        }

        // The catalogue read, the screen shows its categories' pager (the row's tag is a hidden
        // string, so its token) rather than its loading shimmer or its error.
        val root = semanticsRoot(fragment.requireView())!!
        assertNotNull(tagged(root, StringLookup.get(27105)))
        assertNull(tagged(root, StringLookup.get(27103)))
        assertTrue(server.requestCount >= 1)
    }
}
