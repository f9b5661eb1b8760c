/*
 * Holdings reached the way MainActivity reaches them: its PortfolioRouter comes from
 * holdingsModule (with the refresh policy that countryHoldingsModule binds), send the holdings deep
 * link through the app's NavigationDispatcher, and graph nav_portfolio opens the holdings screen.
 */
package com.sc.feature_portfolio.navigation

import android.app.Application
import androidx.navigation.NavHostController
import app.deeplink5.McyDebitRequestDeeplink
import app.navigation.NavigationDispatcher
import app.sections.CachedRefreshPolicy
import app.sections.RefreshPolicy
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.manifestKoin
import com.sc.feature_portfolio.R
import com.sc.feature_portfolio.di.holdingsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.PortfolioRouter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PortfolioRouterTest {

    private val app = RuntimeEnvironment.getApplication()

    private val koin = manifestKoin(app, holdingsModule, module { single<RefreshPolicy> { CachedRefreshPolicy() } })

    // Koin modules keep each single they made until that Koin is closed: closed after each test.
    @After
    fun closeKoin() {
        koin.close()
    }

    /** The portfolio graph, moved off holdings to the debit card request first. */
    private fun host() = NavHostController(app).apply {
        navigatorProvider.addNavigator(BackStackOnlyNavigator())
        graph = navInflater.inflate(R.navigation.nav_portfolio)
        navigate(McyDebitRequestDeeplink().buildUri(app))
    }

    @Test
    fun theRouterOpensHoldings() {
        val host = host()
        assertNotEquals(R.id.holdingsFragment, host.currentDestination?.id)

        koin.get<PortfolioRouter>().goToHoldingScreen()
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)

        assertEquals(R.id.holdingsFragment, host.currentDestination?.id)
    }
}
