/*
 * The wealth-lending summary (the screen that hosts the pledged-asset and outstanding-loan
 * charts) as the app joins it: nav_portfolio's wealthLendingSummary destination inflates the summary
 * layout through WealthLendingBindingImpl and puts the two chart pages in its pager under their
 * translated tab titles; its first page, the pledged-asset chart, reads the summary view model of the
 * portfolio graph (manifest Koin), so pledged assets totalling nothing there show the chart page's
 * no-results message (hidden key 29072). No file loads the facility itself (see README). A tap on
 * its "what do these mean" text loads the wealth-lending labels through the
 * portfolio repository and PortfolioApi from the GraphQL server (a MockWebServer on loopback).
 */
package com.sc.feature_portfolio.ui.wealth_lending

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.i18n.Translator
import com.google.android.material.tabs.TabLayout
import app.session2.SessionCallbackState
import app.session2.SessionManager
import com.sc.core_model.entities.LabelsEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_model.entities.WealthLendingAssetEntity
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.R
import com.sc.layOut
import com.sc.shownTexts
import eqwhbtf.an_2
import java.math.BigDecimal
import java.net.InetAddress
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WealthLendingSummaryTest {

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun showSummary(): Pair<WealthLendingSummaryFragment, WealthLendingSummaryViewModel> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController
        navController.setGraph(navController.navInflater.inflate(R.navigation.nav_portfolio).apply {
            setStartDestination(R.id.wealthLendingSummary)
        }, null)
        val viewModel = host.getViewModel<WealthLendingSummaryViewModel>(ownerProducer = { navController.getBackStackEntry(R.id.nav_portfolio) })
        // The graph's summary view model holds the pledged assets (totalling nothing) before the pages show.
        viewModel.wealthLendingAssets.value = WealthLendingAssetEntity(MoneyEntity("USD", BigDecimal.ZERO), emptyList())
        shadowOf(Looper.getMainLooper()).idle()
        val summary = host.childFragmentManager.primaryNavigationFragment as WealthLendingSummaryFragment
        layOut(summary)
        shadowOf(Looper.getMainLooper()).idle()
        return summary to viewModel
    }

    @Test
    fun whatDoTheseMeanLoadsTheLabelsFromTheServer() {
        // The labels query's fields (hidden names 27144, 5489-5491) as the build's tokens name them.
        server.enqueue(MockResponse().setBody(
            """{"data":{"s27144":[{"s5489":"ltv","s5490":"Loan to value","s5491":"The loan over the pledged value"}]}}"""))
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single { OkHttpClient() }
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
            single<SessionManager> { stub { name, _ -> if (name == "getSessionState") MutableStateFlow(SessionCallbackState(true)) else null } }
        })
        val (summary, viewModel) = showSummary()

        summary.requireView().findViewById<android.view.View>(R.id.what_do_these_mean)!!.performClick()
        // The answer comes back on the network thread: wait (real time) for it to reach the view model.
        for (i in 0 until 100) {
            if (viewModel.labels.value != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(listOf(LabelsEntity(name = "Loan to value", description = "The loan over the pledged value")), viewModel.labels.value)
    }

    @Test
    fun theSummaryShowsTheChartTabsAndThePledgedPageReadsTheGraphsViewModel() {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
        val (summary, _) = showSummary()

        val tabs = summary.requireView().findViewById<TabLayout>(R.id.tab_layout)!!
        assertEquals(
            listOf("t:wealthLending.summary.tab.pledgedAssets", "t:wealthLending.summary.tab.outstandingLoad"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() },
        )
        val pledged = summary.childFragmentManager.fragments.first()
        assertTrue(pledged is PledgedAssetsChartFragment)
        assertTrue(shownTexts(pledged.requireView()).toString(), "t:" + an_2.a(29072) in shownTexts(pledged.requireView()))
    }
}
