/*
 * Invest deep links as the app joins them: InvestInitializer's module gives Koin the
 * invest search bridge (InvestCallOutsideCommunicateBridgeImpl as SearchCallbacks), which reads the
 * native target from the link's query (its parameter name is a hidden string, so its token) and
 * falls back to the invest home for a target it does not know; the Invest view model's MPF tile
 * opens the MPF page (nav_ember_webview) through the invest navigation actions. Navigation goes
 * through the NavigationDispatcher, whose command is run here on a controller of the app's graphs.
 */
package com.sc.feature_invest.navigation

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.navigation.NavHostController
import app.i18n.Translator
import app.localization.AppConfig2
import app.navigation.NavigationDispatcher
import com.sc.core_starter.BackStackOnlyDialogNavigator
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_invest.R
import com.sc.feature_melvavo.stub
import com.sc.feature_invest.ui.invest.InvestViewModel
import com.sc.ui_components.sso_card_view.InvestCategories
import crypto.StringLookup
import invest.ui.SearchCallbacks
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import ui.invest.InvestCategoryTile

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvestDeepLinksTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun host() = NavHostController(app).apply {
        navigatorProvider.addNavigator(BackStackOnlyNavigator())
        navigatorProvider.addNavigator(BackStackOnlyDialogNavigator())
        graph = navInflater.inflate(com.sc.feature_ember.R.navigation.nav_ember_webview).also {
            it.addDestination(navInflater.inflate(R.navigation.nav_invest))
        }
    }

    @Test
    fun anUnknownTargetOpensTheInvestHomeAndTheMpfTileTheMpfPage() {
        // The configuration service stands apart (its HTTP client stops on the hidden certificate
        // pins); the SSO repository's HTTP client is named by a hidden string that no module of
        // the tree registers: given here under its token; the tiles' labels are translated by a
        // translator that gives the key back (the app's needs the configured country).
        val koin = startManifestKoin(app, module {
            single<AppConfig2> { stub() }
            single<Translator>(named("analytics")) {
                object : Translator {
                    override fun translate(key: String, args: Map<String, Any>) = key
                    override fun reload() {}
                    override fun get(key: String) = key
                }
            }
            single(named(StringLookup.lookup(40741))) { OkHttpClient() }
        })
        val dispatcher = koin.get<NavigationDispatcher>()
        val host = host()

        koin.get<SearchCallbacks>().onSearch("android-app://com.sc/invest?${StringLookup.get(17012)}=unknown", null)
        dispatcher.commands.value!!.invoke(host)
        assertEquals(R.id.investFragment, host.currentDestination?.id)

        // Online: the active network is validated, as ConnectivityChecker asks before any tile opens.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        koin.get<InvestViewModel>().handleInvestNavigation(InvestCategoryTile(InvestCategories.MPF, "mpf", null, null))
        dispatcher.commands.value!!.invoke(host)
        assertEquals(com.sc.feature_ember.R.id.emberInvestMPFFragment, host.currentDestination?.id)
    }
}
