/*
 * Pledged assets as the app joins them: nav_portfolio's pledgedAssetDetailFragment, opened
 * with an asset type as the pledged legend opens it, takes the portfolio graph's wealth-lending
 * summary view model from the manifest's Koin (holdingsModule); the legend's load of that type's asset
 * account goes through the portfolio repository and PortfolioApi to the GraphQL server (a
 * MockWebServer on loopback). The screen shows the type as its title, and a failed load leaves the
 * content empty (the Error state). The pledged-asset chart with assets totalling nothing hides its
 * chart and shows the no-results message (hidden key 29072); assets with a value stop on
 * PledgedAssetDetailType, whose entries no file gives.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import app.i18n.Translator
import app.session2.SessionCallbackState
import app.session2.SessionManager
import com.di.awaitOnMain
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.WealthLendingAssetEntity
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.R
import com.sc.layOut
import com.sc.shownTexts
import eqwhbtf.an_2
import java.math.BigDecimal
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PledgedAssetDetailTest {

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }
    private var activity: ActivityController<FragmentActivity>? = null

    @After
    fun tearDown() {
        activity?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theAssetTypeScreenAsksTheServerForTheAssetAccountAndAFailureLeavesItEmpty() {
        server.enqueue(MockResponse().setResponseCode(500))
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single { OkHttpClient() }
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<Translator> { stub { name, args -> if (name == "get") args[0] else null } }
            // The session the repository watches (as in HoldingsTotalsTest).
            single<SessionManager> { stub { name, _ -> if (name == "getSessionState") MutableStateFlow(SessionCallbackState(true)) else null } }
        })
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { activity = it }
        val host = NavHostFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController
        // The pledged legend's tap: open the type's screen (here the graph's first), then load its asset account.
        val graph = navController.navInflater.inflate(R.navigation.nav_portfolio).apply {
            setStartDestination(R.id.pledgedAssetDetailFragment)
        }
        navController.setGraph(graph, bundleOf("assetType" to "Equities"))
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.primaryNavigationFragment as PledgedAssetDetailFragment
        val viewModel = page.getViewModel<WealthLendingSummaryViewModel>(
            ownerProducer = { navController.getBackStackEntry(R.id.nav_portfolio) }
        )
        viewModel.loadWealthLendingAssetDetails("chain-1", "Equities")

        // The answer is read off the main thread, then the state is set back on it.
        awaitOnMain({ "the asset details state stayed ${viewModel.assetDetailsState.value}" }) {
            viewModel.assetDetailsState.value == AssetDetailsState.Error
        }
        layOut(page)

        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS))
        assertEquals(AssetDetailsState.Error, viewModel.assetDetailsState.value)
        val texts = shownTexts(page.requireView())
        assertTrue(texts.toString(), "Equities" in texts)
        assertTrue(texts.toString(), texts.size == 1)
    }

    @Test
    fun pledgedAssetsTotallingNothingHideTheChartAndSaySo() {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
        val fragment = PledgedAssetsChartFragment()
        val manager = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { activity = it }.get().supportFragmentManager
        manager.beginTransaction().add(android.R.id.content, fragment).setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow()
        // The summary has loaded the pledged assets before the chart page shows (no nav graph here: the page's own store).
        fragment.getViewModel<WealthLendingSummaryViewModel>().wealthLendingAssets.value =
            WealthLendingAssetEntity(MoneyEntity("USD", BigDecimal.ZERO), emptyList())
        manager.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow()
        layOut(fragment)

        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.pledged_assets_pie_chart)!!.visibility)
        assertEquals(listOf("t:" + an_2.a(29072)), shownTexts(fragment.requireView()))
    }
}
