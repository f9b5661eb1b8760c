/*
 * The Invest tab as the app joins it: InvestFragment, shown with the manifest's modules in
 * Koin, composes the tab with InvestInitializer's InvestViewModel, which draws the category tiles
 * of a customer not signed in (labels from hidden keys 2027-2030 and 2035, through a translator
 * that marks each key) and asks for the FX membership (GetFxMembershipQuery, to a MockWebServer on
 * loopback); the MPF tile opens the MPF page (nav_ember_webview) through the NavigationDispatcher.
 * The server refuses here: an FX membership answered would stop the tile, whose amount is
 * formatted through LocaleConfig, whose default time zone is the hidden string 32038
 * (LocaleConfig.kt:21), so the test stays short of it (the answer's reading is
 * InvestMembershipTest's). Outside pieces the app gets from
 * its servers or under hidden names no module registers are given here: the SSO feature config
 * (hidden qualifier 19228: the tiles' icon names), the SSO HTTP client (hidden 40741), the
 * navigation module's FeatureProvider (hidden 20795), the configuration and the session store.
 */
package com.sc.feature_invest.ui.invest

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.NavHostController
import app.navigation.NavigationDispatcher
import app.i18n.Translator
import app.localization.AppConfig2
import app.session3.SessionStore
import app.shell.ConfigStrings
import com.sc.core_config.domain.entities.BriviLorConfig
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.IconUrl
import com.sc.core_config.domain.entities.IconsName
import com.sc.core_config.domain.entities.MceUrlConfig
import com.sc.core_config.domain.entities.SSOProperties
import com.sc.core_config.domain.entities.ScTradingAppUrl
import com.sc.core_config.domain.entities.URL
import com.sc.core_config.domain.entities.UrlByLang
import com.sc.core_config.plainFeatures
import com.sc.core_network.graphQLApi
import com.sc.core_starter.i18n.Country
import com.sc.core_starter.startManifestKoin
import com.sc.core_utils.FeatureProvider
import com.sc.feature_melvavo.di.CoolingOffPeriodUIStateManagerDefinition
import com.sc.feature_melvavo.stub
import com.sc.clickable
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.layOut
import com.sc.semanticsRoot
import com.sc.showFragment
import com.sc.shownTexts
import crypto.StringLookup
import eqwhbtf.an_2
import java.net.InetAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvestTabTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    private val fragment = InvestFragment()

    // The tab's page is removed and the main looper run dry before Koin stops, so that no Compose
    // dispatch is still pending when the test ends (it would be dropped by the reset between tests
    // and leave Compose's main dispatcher waiting for good).
    @After
    fun tearDown() {
        if (fragment.isAdded) {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
        }
        stopKoin()
        server.shutdown()
    }

    private val translator = object : Translator {
        override fun translate(key: String, args: Map<String, Any>) = "t:$key"
        override fun reload() {}
        override fun get(key: String) = "t:$key"
    }

    private val sso = SSOProperties(
        allowedDomains = emptyList(),
        ssoEnabled = true,
        iconUrl = IconUrl("https://example.invalid/icons/", "https://example.invalid/icons/dark/"),
        iconsName = IconsName("home", "search", "profile", "settings", "notifications", "cart",
            "favorites", "messages", "help", "logout", "back"),
        primaryLabel = "", secondaryLabel = "",
        scTradingAppUrl = ScTradingAppUrl("https://example.invalid/trade"),
        mceUrlConfig = MceUrlConfig("", "", "", ""),
        tertiaryLabel = "", quaternaryLabel = "",
        briviLorConfig = BriviLorConfig(UrlByLang("en", "https://example.invalid/ip")),
    )

    @Test
    fun theTabShowsTheCategoryTilesAndTheMpfTileOpensTheMpfPage() {
        val requests = java.util.Collections.synchronizedList(mutableListOf<String>())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request.body.readUtf8()
                return MockResponse().setResponseCode(404).setBody("not found")
            }
        }
        server.start(InetAddress.getLoopbackAddress(), 0)
        startManifestKoin(app, module {
            single { OkHttpClient() }
            single(named(StringLookup.lookup(40741))) { OkHttpClient() }
            single { server.graphQLApi() }
            single<AppConfig2> {
                stub { name, _ ->
                    when (name) {
                        "getMenuItems" -> emptyList<Any>()
                        "getConfigStateFlow" -> flowOf("en")
                        "getFeatures" -> plainFeatures
                        "getSelectedCountry" -> MutableStateFlow(Country.HK)
                        // The market views' and wealth needs' documents (UDP JSON over HTTP): not
                        // answered here.
                        "getPrimaryUrl" -> URL(marketViewsUrl = server.url("/mv.json").toString(),
                            wealthNeedsUrl = server.url("/wn.json").toString())
                        "getVersionName" -> "en"
                        else -> null
                    }
                }
            }
            single<FeatureProvider>(named(StringLookup.get(20795))) { CoolingOffPeriodUIStateManagerDefinition(this, it) }
            single<SessionStore> { stub { name, _ -> if (name == "getSessionStateFlow") MutableStateFlow<String?>(null) else null } }
            single<ConfigStrings> { stub() }
            single<Translator> { translator }
            single<Translator>(named("analytics")) { translator }
            single(named(an_2.a(19228))) { FeatureConfig(sso) }
        })

        // Online: the active network is validated, as ConnectivityChecker asks before a tile opens.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        showFragment(fragment)
        // The FX tile's default title shows only once the refused answer is back (read off the main thread).
        val fxTitle = "t:" + an_2.a(25022)
        val deadline = System.currentTimeMillis() + 5_000
        while (fxTitle !in shownTexts(fragment.requireView()) && System.currentTimeMillis() < deadline) {
            layOut(fragment)
        }
        layOut(fragment)

        // The tiles of a customer who is not signed in: unit trusts, equities, FX, insurance, MPF.
        val tiles = listOf(2027, 2028, 2029, 2030, 2035).map { "t:" + StringLookup.get(it) }
        assertTrue(shownTexts(fragment.requireView()).containsAll(tiles))
        // The FX membership is asked for (GetFxMembershipQuery, known by its operation name, a
        // hidden string); refused here, its tile falls back to the default title.
        assertTrue(requests.any { an_2.a(48116) in it })
        assertTrue(fxTitle in shownTexts(fragment.requireView()))

        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(com.sc.feature_ember.R.navigation.nav_ember_webview)
        }
        clickable(semanticsRoot(fragment.requireView())!!, tiles.last())!!.config[SemanticsActions.OnClick].action!!()
        GlobalContext.get().get<NavigationDispatcher>().commands.value!!.invoke(host)
        assertEquals(com.sc.feature_ember.R.id.emberInvestMPFFragment, host.currentDestination?.id)
    }
}
