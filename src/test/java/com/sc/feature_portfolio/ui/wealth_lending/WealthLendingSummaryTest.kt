/*
 * The wealth-lending summary (jobs 43, 44: the screen that hosts the pledged-asset and outstanding-loan
 * charts) as the app joins it: nav_portfolio's wealthLendingSummary destination inflates the summary
 * layout through WealthLendingBindingImpl and puts the two chart pages in its pager under their
 * translated tab titles; its first page, the pledged-asset chart, reads the summary view model of the
 * portfolio graph (manifest Koin), so pledged assets totalling nothing there show the chart page's
 * no-results message (hidden key 29072). No file loads the facility itself (see README).
 */
package com.sc.feature_portfolio.ui.wealth_lending

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.i18n.Translator
import com.google.android.material.tabs.TabLayout
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.WealthLendingAssetEntity
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.R
import com.sc.layOut
import com.sc.shownTexts
import eqwhbtf.an_2
import java.math.BigDecimal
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

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theSummaryShowsTheChartTabsAndThePledgedPageReadsTheGraphsViewModel() {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController
        navController.setGraph(navController.navInflater.inflate(R.navigation.nav_portfolio).apply {
            setStartDestination(R.id.wealthLendingSummary)
        }, null)
        // The graph's summary view model holds the pledged assets (totalling nothing) before the pages show.
        host.getViewModel<WealthLendingSummaryViewModel>(ownerProducer = { navController.getBackStackEntry(R.id.nav_portfolio) })
            .wealthLendingAssets.value = WealthLendingAssetEntity(MoneyEntity("USD", BigDecimal.ZERO), emptyList())
        shadowOf(Looper.getMainLooper()).idle()
        val summary = host.childFragmentManager.primaryNavigationFragment as WealthLendingSummaryFragment
        layOut(summary)
        shadowOf(Looper.getMainLooper()).idle()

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
