/*
 * The Invest tab's own pages as the app joins them: InvestInitializer's module gives Koin the
 * invest navigation actions, which hand a navigate command to the NavigationDispatcher; the command
 * opens the market-view article list and a house view's page of nav_invest through their deep links.
 */
package com.sc.feature_invest.navigation

import android.app.Application
import androidx.navigation.NavHostController
import app.navigation.NavigationDispatcher
import com.sc.core_starter.BackStackOnlyDialogNavigator
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.manifestKoin
import com.sc.feature_invest.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvestNavigationTest {

    private val app = RuntimeEnvironment.getApplication()

    private val koinLazy = lazy { manifestKoin(app) }
    private val koin by koinLazy

    // Koin modules keep each single they made until that Koin is closed: closed after each test.
    @After
    fun closeKoin() {
        if (koinLazy.isInitialized()) koin.close()
    }

    private fun host() = NavHostController(app).apply {
        navigatorProvider.addNavigator(BackStackOnlyNavigator())
        navigatorProvider.addNavigator(BackStackOnlyDialogNavigator())
        graph = navInflater.inflate(R.navigation.nav_invest)
    }

    @Test
    fun theArticleListAndAHouseViewOpenFromTheInvestHome() {
        val host = host()
        val actions = koin.get<InvestInnerNavigationActions>()
        val dispatcher = koin.get<NavigationDispatcher>()

        actions.gotoInvestArticleListPage("market-views", "MV")
        dispatcher.commands.value!!.invoke(host)
        assertEquals(R.id.articleListFragment, host.currentDestination?.id)

        actions.goToInvestHouseView("https://example.invalid/hv", "house", "Title", "Desc", "img")
        dispatcher.commands.value!!.invoke(host)
        assertEquals(R.id.houseViewsWebPageFragment, host.currentDestination?.id)
    }
}
