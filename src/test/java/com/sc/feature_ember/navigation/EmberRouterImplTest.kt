/*
 * An Ember journey opened with its arguments: the Ember router that EmberInitializer's module gives
 * Koin hands a navigate command to the NavigationDispatcher, and the command opens the
 * multi-currency account screen of nav_ember_webview through its deep link, with the account number;
 * the invest tab's navigation actions open the MPF journey the same way.
 */
package com.sc.feature_ember.navigation

import android.app.Application
import androidx.navigation.NavHostController
import app.navigation.NavigationDispatcher
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.manifestKoin
import com.sc.feature_ember.R
import com.sc.feature_invest.navigation.InvestInnerNavigationActions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.EmberRouter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmberRouterImplTest {

    private val app = RuntimeEnvironment.getApplication()

    private val koinLazy = lazy { manifestKoin(app) }
    private val koin by koinLazy

    // Koin modules keep each single they made until that Koin is closed: closed after each test.
    @After
    fun closeKoin() {
        if (koinLazy.isInitialized()) koin.close()
    }

    @Test
    fun mcyAccountDetailOpensWithTheAccountNumber() {
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_ember_webview)
        }

        koin.get<EmberRouter>().goToMcyAccountDetail("447-1-123456-7")
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)

        assertEquals(R.id.emberMcyAccountDetailFragment, host.currentDestination?.id)
        val args = host.currentBackStackEntry?.arguments!!
        assertEquals("447-1-123456-7", args.getString("accountNumber"))
        assertFalse(args.getBoolean("hideApply"))
    }

    /** The invest tab's MPF entry opens the Ember MPF journey through its deep link. */
    @Test
    fun theInvestTabsMpfEntryOpensTheEmberMpfJourney() {
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_ember_webview)
        }

        koin.get<InvestInnerNavigationActions>().goToMPF()
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)

        assertEquals(R.id.emberInvestMPFFragment, host.currentDestination?.id)
    }
}
